package com.jalnetor.wordgame;

import b.a.a.o;
import b.a.a.t.j;

import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.h;
import com.badlogic.gdx.utils.r;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class    DisciplineScreen implements o {
    final WordGame game;
    TaskLoader lesson;

    private Map<String, f> disciplineAreas = new HashMap<>();
    private Map<String, String> disciplineNames = new HashMap<>();

    j viewport;
    private Locale locale;
    b.b.a.b_2 titleFont;

    int columns = 3;
    int gap = 50;
    int cellWidth;
    int cellHeight;

    int startY;
    int cellX;

    String selected = "";

    float labelX;
    float labelMinY = 50;
    float statusY;
    h touchPos;

    public void onTaskSolved() {

    }

    public DisciplineScreen(WordGame game) {
        new HashMap<>();

        this.game = game;

        viewport = new j();
        viewport.c(false, 1600, 900);

        b.b.a.a_2.c().d();
        locale = new Locale("ru", "RU");
        new Locale("ruBig","RU");
        titleFont = new b.b.a.b_2(48);

        cellWidth = (1600 - gap * columns) / columns;
        cellHeight = 225;
        startY = (int)(900 - cellHeight * 2.5);

        double cellGap = gap * 0.5;
        cellX = (int)(cellGap + ((cellWidth + gap) * 0));

        disciplineAreas.put("ru",new f(cellX,startY,cellWidth,cellHeight));
        disciplineNames.put("ru","Русский язык");

        cellGap = gap * 0.5;
        cellX = (int)(cellGap + ((cellWidth + gap) * 1));

        disciplineAreas.put("math", new f(cellX, startY,cellWidth,cellHeight));
        disciplineNames.put("math", "Математика");

        cellGap = gap * 0.5;
        cellX = (int)(cellGap + ((cellWidth + gap) * 2));

        disciplineAreas.put("en", new f(cellX, startY,cellWidth,cellHeight));
        disciplineNames.put("en", "Английский язык");

        touchPos = new h();

        labelX = 700;

        b.a.a.i.d.d(4,false);
    }

    private void layoutLessonTasks() {
        int index = 0;
        for (Task t : lesson.getTasks()) {
            f area = new f(50,700 - index * 120, 1500,80);
            t.setPosition(area);
            index++;
        }
    }

    private void loadLesson(String discipline) {
        lesson = new TaskLoader(discipline);
        layoutLessonTasks();
        b.a.a.i.d.d(4,true);
    }

    @Override
    public void e(int width, int height) {
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void b() {

    }

    public void drawAreas()
    {
        if (selected.isEmpty()) {
            b.a.a.t.b_2 boxColor = b.a.a.t.b_2.K;
            game.shapes.D(boxColor);

            for (Map.Entry<String, f> zone : disciplineAreas.entrySet()) {
                f area = zone.getValue();
                game.shapes.C(area.d(), area.e(), area.c(), area.b());
            }
        }

        if (lesson != null && lesson.isLoaded()) {
            for (Task t : lesson.getTasks()) {
                game.shapes.C(t.getPosition().d(), t.getPosition().e(),
                        t.getPosition().c(),t.getPosition().b());
            }
        }
    }

    @Override
    public void a(float delta) {
        r.a(0, 0, 0.2f, 1);

        //-----viewport section-----
        viewport.d();
        game.batch.E(viewport.f);
        game.shapes.E(viewport.f);

        //-----shape drawing section-----

        game.shapes.k(p.a_2.Filled);

        drawAreas();

        game.shapes.B();

        if (!selected.isEmpty()) {
            if (b.a.a.i.d.e(4)) {
                selected = "";
                lesson = null;
                b.a.a.i.d.d(4,false);
            }
        }

        //-----input section-----

        if (b.a.a.i.d.g()) {

            touchPos.j(b.a.a.i.d.f(), b.a.a.i.d.k(),0);
            viewport.a(touchPos);

            if (selected.isEmpty()) {
                for (Map.Entry<String, f> zone : disciplineAreas.entrySet()) {
                    f area = zone.getValue();
                    String key = zone.getKey();

                    if (area.a(touchPos.b, touchPos.c)) {
                        selected = key;

                        loadLesson(key); //here starts loading
                    }
                }
            }

            if (lesson != null && lesson.isLoaded()) {
                for (Task tsk : lesson.getTasks()) {
                    if (tsk.getPosition().a(touchPos.b, touchPos.c)) {
                        game.d(new GameScreen(game, tsk.getFile()));
                        onTaskSolved();
                    }
                }
            }
        }

        //-----picture drawing section-----

        game.batch.k();

        if (game.score != -1)
        {
            String result = String.format("Ваш результат: %d очков",game.score);
            b.b.a.a_2.c().b(locale).k(game.batch,result, 100, 50);
        }


        b.b.a.a_2.c().b(locale).C(GameScreen.TEXT_COLOR);
        titleFont.b(locale).C(GameScreen.TEXT_COLOR);

        String topLine;

        if (selected.isEmpty()) {
            topLine = "Буквоежка!";
            labelX = 700;
        } else {
            if (labelX > labelMinY) {
                labelX -= 5;
                topLine = "Буквоежка!";
            } else
                topLine = String.format("Буквоежка - %s", disciplineNames.get(selected));
        }

        statusY = 850;

        titleFont.b(locale).k(game.batch, topLine, labelX, statusY);
        b.b.a.a_2.c().b(locale).C(GameScreen.WHITE);

        com.badlogic.gdx.graphics.g2d.d layout = new com.badlogic.gdx.graphics.g2d.d();

        if (selected.isEmpty())
        {
            b.b.a.a_2.c().b(locale).k(game.batch, "Выберите дисциплину", 100, 100);

            for (Map.Entry<String, f> zone : disciplineAreas.entrySet()) {
                f area = zone.getValue();
                String key = zone.getKey();

                layout.d(b.b.a.a_2.c().b(locale), disciplineNames.get(key));

                int tw = (int) layout.b_4;
                int th = (int) layout.c_3;

                float sx = area.d() + (area.c() - tw) / 2;
                float sy = area.e() + (area.b() + th) / 2;

                b.b.a.a_2.c().b(locale).k(game.batch, disciplineNames.get(key), sx, sy);
            }
        }
        else
            //draw the lesson area
            if (!lesson.isLoaded())
            {
                b.b.a.a_2.c().b(locale).k(game.batch, "Загружаем задания...", 100, 100);
            }
            else {
                layout.d(b.b.a.a_2.c().b(locale), "Привет");
                int th = (int) layout.c_3;
                for (Task tsk : lesson.getTasks()) {
                    b.b.a.a_2.c().b(locale).k(game.batch, tsk.getName(), tsk.getPosition().d() + 10,
                            tsk.getPosition().e() + (tsk.getPosition().b() + th) / 2);
                }
            }

        game.batch.B();
    }

    @Override
    public void f() {

    }
}
