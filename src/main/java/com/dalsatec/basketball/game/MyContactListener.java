/*
 * Box2D contact callback that turns ball collisions into sounds and flags. beginContact marks a
 * Ball as having hit the background, and plays the ground sound, when the other body's user data
 * is a Box2dObject named "wall". postSolve measures the contact impulse to pick a board, rim or
 * wall sound, and adds the tangent impulse to Ball.ballImpulse. Each check runs once with the ball
 * as body A and once with the ball as body B. Exceptions are caught and printed, so a failure does
 * not propagate out of the callback into the world step.
 */
package com.dalsatec.basketball.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.dalsatec.basketball.Assets;

public class MyContactListener implements ContactListener
{
	/**
	 * Seconds of frame time summed over board contacts, shared by both ball branches; it is reset
	 * to zero each time the board sound plays.
	 */
	private float freeTime;
	@Override
	public void beginContact(Contact contact)
	{
		try
		{
			Body bodyA = contact.getFixtureA().getBody();
			Body bodyB = contact.getFixtureB().getBody();
	
	
			// User data tells the bodies apart: a Ball, a named Box2dObject, or a plain value such
			// as the strings "board" and "basket" compared in postSolve.
			Object oA = bodyA.getUserData();
			Object oB = bodyB.getUserData();
			if (oA instanceof Ball)
			{
				Ball ball = (Ball) oA;
				if (oB instanceof Box2dObject)
				{
					Box2dObject object = (Box2dObject) oB;
					if (object.getName().equals("wall"))
					{
						ball.ifCollideBackGround = true;
						Assets.playSound(Assets.sound_hitGround);
					}
				}
			}
	
			// Mirror of the check above, because the ball can be either fixture of the contact.
			if (oB instanceof Ball)
			{
				Ball ball = (Ball) oB;
				if (oA instanceof Box2dObject)
				{
					Box2dObject object = (Box2dObject) oA;
					if (object.getName().equals("wall"))
					{
						ball.ifCollideBackGround = true;
						Assets.playSound(Assets.sound_hitGround);
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void endContact(Contact arg0)
	{
	}

	@Override
	public void preSolve(Contact arg0, Manifold arg1)
	{
	}


	@Override
	public void postSolve(Contact contact, ContactImpulse impulse)
	{
		try
		{
			Body bodyA = contact.getFixtureA().getBody();
			Body bodyB = contact.getFixtureB().getBody();
	
			Object oA = bodyA.getUserData();
			Object oB = bodyB.getUserData();
	
			Ball ball;
	
			if (oA instanceof Ball)
			{
				ball = (Ball) oA;
				// Bodies without user data are ignored, and the return also skips the body-B check
				// below.
				if (oB == null)
					return;
				else if (!(oB instanceof Box2dObject))
				{
					float nowImpulse = 0;
					for (int i = 0; i < impulse.getTangentImpulses().length; i++)
					{
						// Every tangent impulse is added as an absolute value; for example,
						// tangents 0.5 and -1.2 add 1.7 to both totals.
						ball.ballImpulse += Math.abs(impulse.getTangentImpulses()[i]);
						nowImpulse += Math.abs(impulse.getTangentImpulses()[i]);
					}
					if (oB.equals("board"))
					{
						// Each board contact adds one frame's delta, and the sound fires once the
						// sum passes 0.01 s; at 60 fps a single delta of about 0.0167 already
						// passes it.
						freeTime += Gdx.graphics.getDeltaTime();
						if (freeTime > 0.01)
						{
							Assets.playSound(Assets.sound_hitBorad);
							freeTime = 0;
						}
					}
					else if (oB.equals("basket"))
					{
						// Only rim hits above 2 play, and the second argument scales with impulse;
						// for example, 9 gives 9 / 18 = 0.5.
						if (nowImpulse > 2)
							Assets.playSound(Assets.sound_hitCircle, nowImpulse / 18);
					}
				} else
				{
					Box2dObject object = (Box2dObject) oB;
					if (object.getName().equals("wall"))
					{
						float nowImpulse = 0;
						for (int i = 0; i < impulse.getNormalImpulses().length; i++)
						{
							// Keeps the largest absolute tangent impulse instead of a sum, and the
							// ground sound needs it above 0.3.
							nowImpulse = Math.max(nowImpulse, Math.abs(impulse.getTangentImpulses()[i]));
						}
						if (nowImpulse > 0.3)
							Assets.playSound(Assets.sound_hitGround);
					}
				}
			}
	
			if (oB instanceof Ball)
			{
				ball = (Ball) oB;
				if (oA == null)
					return;
				else if (!(oA instanceof Box2dObject))
				{
					float nowImpulse = 0;
					for (int i = 0; i < impulse.getTangentImpulses().length; i++)
					{
						nowImpulse += Math.abs(impulse.getTangentImpulses()[i]);
						ball.ballImpulse += Math.abs(impulse.getTangentImpulses()[i]);
					}
					
					if (oA.equals("board"))
					{
						freeTime += Gdx.graphics.getDeltaTime();
						if (freeTime > 0.01)
						{
							Assets.playSound(Assets.sound_hitBorad);
							freeTime = 0;
						}
						// These returns end the callback once the ball-as-B case is handled.
						return;
					}
					else if (oA.equals("basket"))
					{
						if (nowImpulse > 2)
							Assets.playSound(Assets.sound_hitCircle, nowImpulse / 18);
						return;
					}
				} else
				{
					Box2dObject object = (Box2dObject) oA;
					if (object.getName().equals("wall"))
					{
						float nowImpulse = 0;
						for (int i = 0; i < impulse.getNormalImpulses().length; i++)
						{
							nowImpulse = Math.max(nowImpulse, Math.abs(impulse.getTangentImpulses()[i]));
						}
						if (nowImpulse > 0.3)
							Assets.playSound(Assets.sound_hitGround);
						return;
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
