package com.jalnetor.arcanoid;

import b.a.a.t.m;

public class Paddle {

	m sprite;
	
	public int width;
	public int height = 20;
	public float x = (800 - width) / 2;
	public float y = 20;
	public float speed = 400;
	public int lastDelta = 0;
	public int moveCount = 0;
	public int margin = 20;
	public PaddleSize size;
	
	
	Paddle(){
		b.a.a.t.b_2 tint = b.a.a.t.b_2.E;
		setSize(PaddleSize.LARGE);
		x = (800 - width) / 2;
	}
	
	private void loadSprite(PaddleSize size){
		switch(size){
		case SMALL:
			sprite = new m(b.a.a.i.e.b("paddle-medium.png"));
			break;

		case MEDIUM:
			sprite = new m(b.a.a.i.e.b("paddle-medium.png"));
			break;

		case LARGE:
			sprite = new m(b.a.a.i.e.b("paddle-big.png"));
			break;
			
		default:
			return;
		}
	}
	
	public void draw(GameScreen gameScreen){
		gameScreen.batch.A(sprite, this.x, this.y, this.width, this.height);
	}

	public void setSize(PaddleSize size){
		switch(size){
		case SMALL:
			width = 75;
			size = PaddleSize.SMALL;
			break;
		case MEDIUM:
			width = 100;
			size = PaddleSize.MEDIUM;
			break;
		case LARGE:
			width = 150;
			size = PaddleSize.LARGE;
			break;
		default:
			width = 100;
			size = PaddleSize.MEDIUM;
			break;
		}
		this.size = size;
		loadSprite(this.size);
	}
	
	public void update(float delta, GameWorld gameWorld){
		float lastX = x;

		// Touch control: move towards the touched half of the screen
		if (gameWorld.controlMode == ControlMode.TOUCH){
			if (b.a.a.i.d.g()){
				if (b.a.a.i.d.f() < 400){
					x -= speed * b.a.a.i.b.d();
				}else{
					x += speed * b.a.a.i.b.d();
				}
			}
		}

		Ball ball = gameWorld.ball;
		if (ball.waiting){
			ball.reset();
		}

		// Key codes 21 and 22 are the left and right arrow keys
		if (b.a.a.i.d.e(21))
			x -= speed * b.a.a.i.b.d();
		if (b.a.a.i.d.e(22))
			x += speed * b.a.a.i.b.d();

		if (gameWorld.controlMode == ControlMode.DERBAL){
			lastDelta = gameWorld.g();
			x += (int) (lastDelta * 0.9);
		}

		if (b.a.a.i.a.f() == b.a.a.c.a_2.Android && gameWorld.controlMode == ControlMode.TILT){
			x += b.a.a.i.d.h() * 3;
		}

		if (x > 800 - width / 2)
			x = 800 - width / 2;
		if (x < 0 - width / 2)
			x = 0 - width / 2;
		if (x != lastX)
			moveCount++;
	
	
	}
	
}
