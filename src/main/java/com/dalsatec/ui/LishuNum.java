/*
 * Draws an integer as a row of digit images named "number<kind>-<digit>". setNumber splits the
 * value's decimal text into a list of digits. update draws those digits with the sprite's own
 * batch and camera, spaced by the region width plus divide and scaled by the sprite scale.
 * getWidth reports the unscaled width of the row, and update uses it to shift the row left of the
 * given position.
 */
package com.dalsatec.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalsatec.basketball.Assets;

import java.util.ArrayList;
import java.util.List;

public class LishuNum extends LishuSprite
{
	private TextureRegion []	num = new TextureRegion[10];
	
	private List<Integer> numberList = new ArrayList<Integer>();
	private int					number;
	private float				divide = 0;
	
	public LishuNum(OrthographicCamera cam, int kind, float divide)
	{
		super(cam);
		for(int i=0; i<10; i++)
		{
			String name = "number" + kind + "-" + i;
			num[i] = Assets.basketAtlas.findRegion(name);
		}
		this.divide = divide;
	}

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		// Rebuilds the digit list only when the value changes, or always for zero, so a new
		// instance (number 0, empty list) still gets its "0".
		if (this.number != number || number == 0)
		{
			this.number = number;
			String numberStr = this.number + "";
			
			numberList.clear();
			for (int i = 0; i < numberStr.length(); i++)
			{
				char ascii = numberStr.charAt(i);
				// getNumericValue turns '7' into 7, which is then used as the index into num.
				numberList.add(Character.getNumericValue(ascii));
			}
		}
	}
	
	/**
	 * Rebuilds the digits from the text only when its parsed value equals the stored number, and
	 * number itself is never updated; for example, with 7 stored, "007" draws three digits.
	 */
	public void setNumber(String number)
	{
		int numb = Integer.parseInt(number);
		if (this.number == numb)
		{
			numberList.clear();
			for (int i = 0; i < number.length(); i++)
			{
				char ascii = number.charAt(i);
				numberList.add(Character.getNumericValue(ascii));
			}
		}
	}

	@Override
	public void update(float deltaTime, float position_x, float position_y)
	{
		cam.update();
		spriteBatch.setProjectionMatrix(cam.combined);
		spriteBatch.begin();
		spriteBatch.enableBlending();
		spriteBatch.setColor(1, 1, 1, alpha);

		for (int i = 0; i < numberList.size(); i++)
		{
			// Walks from the last digit; the digit at list index k lands at k * (width + divide) *
			// scaleX, so 30-px digits with divide 2 put index 1 at 32 px.
			int number = numberList.get(numberList.size() - 1 - i);
			int x = (int) ((int) (((numberList.size() - i - 1) * (num[0].getRegionWidth() + divide))) * getScaleX());
			// Subtracting getWidth() makes the row extend leftward from getX() + position_x.
			spriteBatch.draw(num[number], x + getX() + position_x - getWidth(), getY() + position_y,
							 num[number].getRegionWidth() / 2, num[number].getRegionHeight() / 2,
							 num[number].getRegionWidth(), num[number].getRegionHeight(),
							 getScaleX(), getScaleY(), getRotation());
		}
		spriteBatch.disableBlending();
		spriteBatch.end();
	}
	
	public float getWidth()
	{
		return numberList.size() * (num[0].getRegionWidth() + divide);
	}
}
