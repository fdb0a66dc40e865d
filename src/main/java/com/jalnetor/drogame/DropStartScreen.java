package com.jalnetor.drogame;

import b.a.a.i;
import b.a.a.o;
import b.a.a.t.j;
import b.a.a.t.m;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.utils.r;

import java.util.Locale;

public class DropStartScreen implements o {
    final DropGame game;
    j viewport;

    private Locale locale;
    m dropletTexture;
    m bucketTexture;

    f bucketRect;
    f dropletRect;

    public DropStartScreen(DropGame game) {

        this.game = game;
        // Создается viewport - своеобразное окно просмотра нашей сцены

        viewport = new j();
        viewport.c(false, 1600, 900);

        b.b.a.a_2.c().d();
        locale = new Locale("ru", "RU");

        dropletTexture = new m(i.e.b("droplet.png"));
        bucketTexture = new m(i.e.b("bucket.png"));

        // Задаются координаты отображаемых объектов
        bucketRect = new f();
        dropletRect = new f();

        bucketRect.b = 1400;
        bucketRect.c = 450;

        dropletRect.b = 200;
        dropletRect.c = 450;

        // задаются размеры объектов в пикселях
        bucketRect.d = 128;
        bucketRect.e = 128;

        dropletRect.d = 64;
        dropletRect.e = 64;


    }


    public void onIdle() {
        // hook called after switching to the play screen
    }

    @Override
    public void a(float delta) {
        r.a(0, 0, 0.2f, 1);

        viewport.d();
        game.batch.E(viewport.f);

        game.batch.k();

        String finalResult = String.format("Ваш результат: %d капель", game.score);
        b.b.a.a_2.c().b(locale).k(game.batch, finalResult, 100, 100);
        b.b.a.a_2.c().b(locale).k(game.batch, "Веселые капельки", 625, 750);
        b.b.a.a_2.c().b(locale).k(game.batch, "Для старта коснитесь экрана...", 100, 200);
        game.batch.A(bucketTexture, bucketRect.b, bucketRect.c, bucketRect.d, bucketRect.e);
        game.batch.A(dropletTexture, dropletRect.b, dropletRect.c, dropletRect.d, dropletRect.e);
        game.batch.B();

        if (i.d.g()) {
            game.d(new DropPlayScreen(game));
            onIdle();
            dropletTexture.a();
            bucketTexture.a();
        }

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

    @Override
    public void f() {

    }
}
