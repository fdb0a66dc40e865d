/*
 * Paddle moved along a fixed height, whose width and texture follow the chosen PaddleSize through
 * setSize; the constructor calls setSize before centring it. Each frame, update applies touch,
 * arrow keys, a tilt value from the game world or the Android accelerometer, chosen by
 * controlMode, then clamps x so at most half the paddle leaves the screen. draw renders it through
 * the screen's sprite batch.
 */
package com.jalnetor.arcanoid;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;

public class Paddle {

	Texture sprite;
	
	public int width;
	public int height = 20;
	/**
	 * width is still 0 when this runs, so x starts at half the screen width; the constructor
	 * recentres it after setSize.
	 */
	public float x = (GameWorld.SCR_WIDTH - width) / 2;
	public float y = 20;
	public float speed = 400;
	public int lastDelta = 0;
	public int moveCount = 0;
	public int margin = 20;
	public PaddleSize size;
	
	
	Paddle(){
		setSize(PaddleSize.LARGE);
		x = (GameWorld.SCR_WIDTH - width) / 2;
	}
	
	private void loadSprite(PaddleSize size){
		switch(size){
		case SMALL:
			sprite = new Texture(Gdx.files.internal("paddle-medium.png"));
			break;

		case MEDIUM:
			sprite = new Texture(Gdx.files.internal("paddle-medium.png"));
			break;

		case LARGE:
			sprite = new Texture(Gdx.files.internal("paddle-big.png"));
			break;
			
		default:
			return;
		}
	}
	
	public void draw(GameScreen gameScreen){
		gameScreen.batch.draw(sprite, this.x, this.y, this.width, this.height);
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
			if (Gdx.input.isTouched()){
				if (Gdx.input.getX() < 400){
					x -= speed * Gdx.graphics.getDeltaTime();
				}else{
					x += speed * Gdx.graphics.getDeltaTime();
				}
			}
		}

		Ball ball = gameWorld.ball;
		if (ball.waiting){
			ball.reset();
		}

		if (Gdx.input.isKeyPressed(Keys.LEFT))
			x -= speed * Gdx.graphics.getDeltaTime();
		if (Gdx.input.isKeyPressed(Keys.RIGHT))
			x += speed * Gdx.graphics.getDeltaTime();

		if (gameWorld.controlMode == ControlMode.DERBAL){
			lastDelta = gameWorld.getTilt();
			// The cast truncates toward zero: a tilt of 5 gives 4.5 and moves 4, a tilt of -5
			// moves -4.
			x += (int) (lastDelta * 0.9);
		}

		if (Gdx.app.getType() == ApplicationType.Android && gameWorld.controlMode == ControlMode.TILT){
			x += Gdx.input.getAccelerometerY() * 3;
		}

		// width / 2 is integer division: with width 150, x stays between -75 and SCR_WIDTH - 75.
		if (x > GameWorld.SCR_WIDTH - width / 2)
			x = GameWorld.SCR_WIDTH - width / 2;
		if (x < 0 - width / 2)
			x = 0 - width / 2;
		// Counts frames where x changed after clamping, so a push held against an edge is not
		// counted.
		if (x != lastX)
			moveCount++;
	
	
	}
	
}
