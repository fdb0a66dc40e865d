/*
 * Menu of the word game. It shows three discipline tiles, loads the chosen discipline's task list
 * and opens a game screen for a tapped task. The screen works in two states keyed by selected: an
 * empty string shows the tiles, and a discipline key shows that lesson's task rows. Each render
 * draws shapes first, then handles the back key and touches, then draws text. While a lesson is
 * open, the back key is caught and returns the screen to the tiles.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ScreenUtils;
import com.jalnetor.fonts.FontFactory;
import com.jalnetor.fonts.FontManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class    DisciplineScreen implements Screen {
    final WordGame game;
    TaskLoader lesson;

    /**
     * Both maps share the keys "ru", "math" and "en"; the first holds each tile's hit area and the
     * second its displayed title.
     */
    private Map<String, Rectangle> disciplineAreas = new HashMap<>();
    private Map<String, String> disciplineNames = new HashMap<>();

    OrthographicCamera viewport;
    private Locale locale;
    FontFactory titleFont;

    int columns = 3;
    int gap = 50;
    int cellWidth;
    int cellHeight;

    int startY;
    int cellX;

    /**
     * An empty string means no discipline is chosen; otherwise it holds the key of the open
     * lesson.
     */
    String selected = "";

    float labelX;
    float labelMinX = 50;
    float statusY;
    Vector3 touchPos;

    public void onTaskSolved() {

    }

    public DisciplineScreen(WordGame game) {
        this.game = game;

        viewport = new OrthographicCamera();
        viewport.setToOrtho(false, 1600, 900);

        FontManager.getInstance().initialize();
        locale = new Locale("ru", "RU");
        titleFont = new FontFactory(48);

        // Three columns with 50-unit gaps: (1600 - 150) / 3 = 483 units per tile.
        cellWidth = (1600 - gap * columns) / columns;
        cellHeight = 225;
        // (int)(900 - 562.5) = 337, so the tile row spans y from 337 to 562.
        startY = (int)(900 - cellHeight * 2.5);

        double cellGap = gap * 0.5;
        // Tiles start half a gap in and step by 533: x = 25, 558 and 1091, so the last tile ends
        // at 1574.
        cellX = (int)(cellGap + ((cellWidth + gap) * 0));

        disciplineAreas.put("ru",new Rectangle(cellX,startY,cellWidth,cellHeight));
        disciplineNames.put("ru","Русский язык");

        cellGap = gap * 0.5;
        cellX = (int)(cellGap + ((cellWidth + gap) * 1));

        disciplineAreas.put("math", new Rectangle(cellX, startY,cellWidth,cellHeight));
        disciplineNames.put("math", "Математика");

        cellGap = gap * 0.5;
        cellX = (int)(cellGap + ((cellWidth + gap) * 2));

        disciplineAreas.put("en", new Rectangle(cellX, startY,cellWidth,cellHeight));
        disciplineNames.put("en", "Английский язык");

        touchPos = new Vector3();

        labelX = 700;

        // On the tile view the back key is left to the system; loadLesson starts catching it so
        // that render can use it to leave the lesson.
        Gdx.input.setCatchKey(Keys.BACK,false);
    }

    /**
     * Stacks task rows from the top, 80 units high every 120 units: y = 700, 580, 460 and so on.
     */
    private void layoutLessonTasks() {
        int index = 0;
        for (Task t : lesson.getTasks()) {
            Rectangle area = new Rectangle(50,700 - index * 120, 1500,80);
            t.setPosition(area);
            index++;
        }
    }

    private void loadLesson(String discipline) {
        lesson = new TaskLoader(discipline);
        layoutLessonTasks();
        // From here on, render treats the back key as "return to the tiles".
        Gdx.input.setCatchKey(Keys.BACK,true);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {

    }

    @Override
    public void pause() {

    }

    /**
     * Draws the purple tiles only on the tile view. Task rows, once loaded, reuse whatever colour
     * the shape renderer last had.
     */
    public void drawAreas()
    {
        if (selected.isEmpty()) {
            Color boxColor = Color.PURPLE;
            game.shapes.setColor(boxColor);

            for (Map.Entry<String, Rectangle> zone : disciplineAreas.entrySet()) {
                Rectangle area = zone.getValue();
                game.shapes.rect(area.getX(), area.getY(), area.getWidth(), area.getHeight());
            }
        }

        if (lesson != null && lesson.isLoaded()) {
            for (Task t : lesson.getTasks()) {
                game.shapes.rect(t.getPosition().getX(), t.getPosition().getY(),
                        t.getPosition().getWidth(),t.getPosition().getHeight());
            }
        }
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0.2f, 1);

        //-----viewport section-----
        viewport.update();
        game.batch.setProjectionMatrix(viewport.combined);
        game.shapes.setProjectionMatrix(viewport.combined);

        //-----shape drawing section-----

        game.shapes.begin(ShapeRenderer.ShapeType.Filled);

        drawAreas();

        game.shapes.end();

        // Leaving a lesson clears the selection and the lesson together, so the next frame shows
        // the tiles again.
        if (!selected.isEmpty()) {
            if (Gdx.input.isKeyPressed(Keys.BACK)) {
                selected = "";
                lesson = null;
                Gdx.input.setCatchKey(Keys.BACK,false);
            }
        }

        //-----input section-----

        if (Gdx.input.isTouched()) {

            touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
            viewport.unproject(touchPos);

            // The tile hit test runs only while nothing is selected, so a touch on a task row
            // cannot reopen the menu.
            if (selected.isEmpty()) {
                for (Map.Entry<String, Rectangle> zone : disciplineAreas.entrySet()) {
                    Rectangle area = zone.getValue();
                    String key = zone.getKey();

                    if (area.contains(touchPos.x, touchPos.y)) {
                        selected = key;

                        loadLesson(key); //here starts loading
                    }
                }
            }

            // Any task row under the touch opens a game screen built with the game and that task's
            // file.
            if (lesson != null && lesson.isLoaded()) {
                for (Task tsk : lesson.getTasks()) {
                    if (tsk.getPosition().contains(touchPos.x, touchPos.y)) {
                        game.setScreen(new GameScreen(game, tsk.getFile()));
                        onTaskSolved();
                    }
                }
            }
        }

        //-----picture drawing section-----

        game.batch.begin();

        // A score is shown only after one has been set, because -1 marks that no result exists
        // yet.
        if (game.score != -1)
        {
            String result = String.format("Ваш результат: %d очков",game.score);
            FontManager.getInstance().getFont(locale).draw(game.batch,result, 100, 50);
        }


        FontManager.getInstance().getFont(locale).setColor(GameScreen.TEXT_COLOR);
        titleFont.getFont(locale).setColor(GameScreen.TEXT_COLOR);

        String topLine;

        // After a discipline is picked, the title slides left 5 units per frame, from 700 to 50,
        // which takes 130 frames. Only then does it add the discipline name.
        if (selected.isEmpty()) {
            topLine = "Буквоежка!";
            labelX = 700;
        } else {
            if (labelX > labelMinX) {
                labelX -= 5;
                topLine = "Буквоежка!";
            } else
                topLine = String.format("Буквоежка - %s", disciplineNames.get(selected));
        }

        statusY = 850;

        titleFont.getFont(locale).draw(game.batch, topLine, labelX, statusY);
        FontManager.getInstance().getFont(locale).setColor(GameScreen.WHITE);

        GlyphLayout layout = new GlyphLayout();

        if (selected.isEmpty())
        {
            FontManager.getInstance().getFont(locale).draw(game.batch, "Выберите дисциплину", 100, 100);

            for (Map.Entry<String, Rectangle> zone : disciplineAreas.entrySet()) {
                Rectangle area = zone.getValue();
                String key = zone.getKey();

                layout.setText(FontManager.getInstance().getFont(locale), disciplineNames.get(key));

                int tw = (int) layout.width;
                int th = (int) layout.height;

                // Centres each tile title. BitmapFont draws text downward from y, so adding half
                // the text height lowers it to the middle. For a 30-unit-high title in the tile at
                // y 337, sy = 337 + (225 + 30) / 2 = 464.5.
                float sx = area.getX() + (area.getWidth() - tw) / 2;
                float sy = area.getY() + (area.getHeight() + th) / 2;

                FontManager.getInstance().getFont(locale).draw(game.batch, disciplineNames.get(key), sx, sy);
            }
        }
        else
            //draw the lesson area
            if (!lesson.isLoaded())
            {
                FontManager.getInstance().getFont(locale).draw(game.batch, "Загружаем задания...", 100, 100);
            }
            else {
                // The height of a fixed sample word serves as the line height for vertically
                // centring every task name.
                layout.setText(FontManager.getInstance().getFont(locale), "Привет");
                int th = (int) layout.height;
                for (Task tsk : lesson.getTasks()) {
                    FontManager.getInstance().getFont(locale).draw(game.batch, tsk.getName(), tsk.getPosition().getX() + 10,
                            tsk.getPosition().getY() + (tsk.getPosition().getHeight() + th) / 2);
                }
            }

        game.batch.end();
    }

    @Override
    public void hide() {

    }
}
