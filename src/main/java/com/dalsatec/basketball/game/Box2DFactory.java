package com.dalsatec.basketball.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Builds the game's bodies; all values are in world units (GameLogic.R pixels to the meter).
 */
public class Box2DFactory {
	/**
	 * A static box from corner (xmin, ymin) to corner (xmax, ymax), turned by angle radians.
	 */
	public static Body createWall(World world, float xmin, float ymin, float xmax, float ymax, float angle,
			float restitution) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.StaticBody;
		def.position.set((xmin + xmax) / 2, (ymin + ymax) / 2);
		def.angle = angle;
		Body body = world.createBody(def);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox((xmax - xmin) / 2, (ymax - ymin) / 2);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.restitution = restitution;
		body.createFixture(fixture);
		shape.dispose();
		return body;
	}

	/**
	 * A ball of the given radius centred at (x, y) that bounces.
	 */
	public static Body createCircle(World world, float x, float y, float radius, boolean isStatic) {
		BodyDef def = new BodyDef();
		def.type = isStatic ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
		def.position.set(x, y);
		Body body = world.createBody(def);
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.density = 1;
		fixture.friction = 0.3f;
		fixture.restitution = 0.6f;
		body.createFixture(fixture);
		shape.dispose();
		return body;
	}
}
