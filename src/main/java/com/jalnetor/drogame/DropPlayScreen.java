package com.jalnetor.drogame;

import b.a.a.i;
import b.a.a.o;
import b.a.a.t.j;
import b.a.a.t.m;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.h;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.r;
import com.badlogic.gdx.utils.x;

import java.util.Iterator;
import java.util.Locale;

public class DropPlayScreen implements o {


    public void disposeAssets() {
        dropletTexture.a();
        bucketTexture.a();
        infLifeOnTexture.a();
        infLifeOffTexture.a();
        dropSound.a();
        rainMusic.a();
    }

    int bucketWidth = 128;
    int bucketHeight = 128;
    int caught = 0;
    int missed = 0;
    int maxMisses = 10;
    private int maxTilt = 15;
    private float tiltScale;
    private float tiltOffset;

    private Locale locale;

    m dropletTexture;
    m infLifeOnTexture;
    m infLifeOffTexture;
    m bucketTexture;
    b.a.a.q.b_2 dropSound;
    b.a.a.q.a_2 rainMusic;

    f bucketRect, infLifeRect;

    j viewport;

    a_2<f> drops;

    long startTime;

    h touchPos;

    final DropGame game;

    public DropPlayScreen(DropGame game) {
        this.game = game;

        dropletTexture = new m(i.e.b("droplet.png"));
        bucketTexture = new m(i.e.b("bucket.png"));
        infLifeOnTexture = new m(i.e.b("infLifeOn.png"));
        infLifeOffTexture = new m(i.e.b("infLifeOff.png"));

        //-----sound loading-----
        dropSound = i.c.k(i.e.b("drop.wav"));
        rainMusic =  i.c.s(i.e.b("rain.mp3"));
        rainMusic.i(true);


        viewport = new j();
        viewport.c(false, 1600, 900);


        //---rectangular areas---
        bucketRect = new f();
        bucketRect.b = 800 - bucketWidth / 2;
        bucketRect.c = 20;
        bucketRect.d = bucketWidth;
        bucketRect.e = bucketHeight;
        infLifeRect = new f();
        infLifeRect.d = 80;
        infLifeRect.e = 80;
        infLifeRect.b = 800 - infLifeRect.d / 2;
        infLifeRect.c = 900 - infLifeRect.e - 20;

        drops = new a_2<f>();
        spawnDrop();
        touchPos = new h();


        b.b.a.a_2.c().d();
        locale = new Locale("ru", "RU");
        tiltScale = 800 / maxTilt;
    }

    private void spawnDrop() {
        f droplet = new f();
        droplet.b = com.badlogic.gdx.math.b_2.f(0, 1536);
        droplet.c = 900;
        droplet.d = 64;
        droplet.e = 64;
        drops.a(droplet);

        startTime = x.a();
    }

    @Override
    public void a(float delta) {
        r.a(0, 0, 0.2f, 1);

        //-----viewport section-----
        viewport.d();
        game.batch.E(viewport.f);

        //-----picture drawing section-----

        game.batch.k();

        String counterCaught = String.format("%s: %d","Собрано капель",caught);
        String counterMissed = String.format("%s: %d","Упущено капель",missed);

        String printTilt = String.format(":%d:", clampedTilt());

        b.b.a.a_2.c().b(locale).k(game.batch, counterCaught, 5, 875);
        b.b.a.a_2.c().b(locale).k(game.batch, counterMissed, 1180, 875);

        game.font.k(game.batch, printTilt, 800, 875);

        game.batch.A(bucketTexture,bucketRect.b,bucketRect.c,bucketRect.d,bucketRect.e);


        for (f raindrop : drops) {
            game.batch.z(dropletTexture, raindrop.b, raindrop.c);
        }

        if (game.infLife)
            game.batch.A(infLifeOnTexture,infLifeRect.b,infLifeRect.c,infLifeRect.d,infLifeRect.e);
        else
            game.batch.A(infLifeOffTexture,infLifeRect.b,infLifeRect.c,infLifeRect.d,infLifeRect.e);

        game.batch.B();
        //-----input section-----

        if (i.d.b()) {

            touchPos.j(i.d.f(), i.d.k(),0);
            viewport.a(touchPos);
            if (infLifeRect.a(touchPos.b, touchPos.c))
                game.infLife = !game.infLife;
        }


        tiltOffset = tiltScale * clampedTilt();
        bucketRect.b = 800 - bucketWidth / 2 + tiltOffset ;


        if (i.d.g()) {

            touchPos.j(i.d.f(), i.d.k(),0);

            viewport.a(touchPos);
            bucketRect.b = touchPos.b - bucketWidth / 2;
        }


        //-----bounding section-----

        if (bucketRect.b < 0) bucketRect.b = 0;
        if (bucketRect.b > 1600 - bucketWidth) bucketRect.b = 1600 - bucketWidth;

        //-----dropping section-----

        if (x.a() - startTime > 1000000000)
            spawnDrop();


        for(Iterator<f> iter = drops.iterator(); iter.hasNext(); ) {
            f raindrop = iter.next();
            raindrop.c -= 200 * i.b.d();
            if(raindrop.c + bucketWidth < 0) {
                iter.remove();
                missed++;
                if (!game.infLife)
                    if (missed >= maxMisses) {
                        game.score = caught;
                        game.d(new DropStartScreen(game));
                        this.disposeAssets();
                    }
            }
            if(raindrop.f(bucketRect)) {
                caught++;
                dropSound.h();
                iter.remove();
            }
        }
    }


    int clampedTilt()
    {
        int tilt = game.game.getTilt();
        if (Math.abs(tilt) > maxTilt)
        {
            if (tilt < 0)
                tilt = -maxTilt;
            else
                tilt = maxTilt;
        }

        return tilt;
    }

    @Override
    public void e(int width, int height) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        rainMusic.h();
    }

    @Override
    public void b() {
    }

    @Override
    public void f() {

    }
}
