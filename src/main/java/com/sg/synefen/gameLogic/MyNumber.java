/*
 * Draws a non-negative integer as a row of digit images, all cut from one horizontal strip. The
 * strip is split into `length` equal cells, and cell d is drawn for digit d. The constructors
 * slice the strip, flipping each cell vertically. draw then breaks num into decimal digits and
 * positions them according to the anchor. getNumImageWidth uses the same digit count to report how
 * wide the number will be.
 */
package com.sg.synefen.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyNumber extends MyImage {
	private float spacing;
	/**
	 * sizeW is the width of one digit cell, which is the strip width divided by `length`. sizeH is
	 * the full strip height.
	 */
	private int sizeX, sizeY, sizeW, sizeH;
	private int num;

	/**
	 * These are indexed directly by digit value, so `length` must be at least 10, or any digit at
	 * or above `length` goes out of bounds.
	 */
	TextureRegion numbers[];

	public MyNumber(TextureRegion tr, float x, float y, int anchor,
			float spacing, int num, int length) {
		super(tr, x, y, anchor);
		init(tr, spacing, num, length);
	}

	public MyNumber(TextureRegion tr, float x, float y, int anchor,
			float spacing, int num, int length, boolean fh) {
		super(tr, x, y, anchor, fh);
		init(tr, spacing, num, length);
	}

	public MyNumber(String string, float x, float y, int anchor, float spacing,
			int num, int length) {
		super(string, x, y, anchor);
		numbers = new TextureRegion[length];
		// Unlike init, this slices the whole texture starting at 0,0 instead of a sub-region.
		Texture texture = getTextureRegion().getTexture();
		sizeW = texture.getWidth() / numbers.length;
		sizeH = texture.getHeight();
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = new TextureRegion(texture, sizeW * i, 0, sizeW, sizeH);
			numbers[i].flip(false, true);
		}
		setNum(num);
		this.spacing = spacing;
	}

	private void init(TextureRegion tr, float spacing, int num, int length) {
		Texture texture = tr.getTexture();
		numbers = new TextureRegion[length];
		sizeX = tr.getRegionX();
		sizeY = tr.getRegionY() - tr.getRegionHeight();
		sizeW = tr.getRegionWidth() / numbers.length;
		sizeH = tr.getRegionHeight();
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = new TextureRegion(texture, sizeX + sizeW * i, sizeY,
					sizeW, sizeH);
			numbers[i].flip(false, true);
		}
		setNum(num);
		this.spacing = spacing;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		int c = 0, gw = num;
		// The do/while runs at least once, so 0 counts as one digit.
		do {
			++c;
			gw /= 10;
		} while (gw > 0);

		int[] number = new int[c];
		gw = num;
		c = 0;
		do {
			// Digits are stored least significant first. For 305, number becomes {5,0,3}.
			number[c++] = gw % 10;
			gw /= 10;
		} while (gw > 0);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		switch (getAnchor()) {
		case 0:
			// Counting i down from number.length draws the most significant digit first. For
			// anchors 0 and 1 the first digit starts at getX(), and each later digit is sizeW +
			// spacing further right. For 305 the digits land at x, x+sizeW+spacing and
			// x+2(sizeW+spacing).
			for (int i = number.length; i > 0; i--) {
				batch.draw(numbers[number[i - 1]], getX()
						+ ((number.length - 1) * sizeW) - (sizeW * (i - 1))
						+ spacing * (number.length - i), getY());
			}
			break;
		case 1:
			for (int i = number.length; i > 0; i--) {
				batch.draw(numbers[number[i - 1]], getX()
						+ ((number.length - 1) * sizeW) - (sizeW * (i - 1))
						+ spacing * (number.length - i), getY() - sizeH);
			}
			break;
		case 2:
			for (int i = number.length; i > 0; i--) {
				// Anchors 2 and 3 shift the whole row left by (length - 1) * sizeW. For 305 that
				// puts the digit 3 at x - 2*sizeW.
				batch.draw(numbers[number[i - 1]], getX() - (sizeW * (i - 1))
						+ spacing * (number.length - i), getY());
			}
			break;
		case 3:
			for (int i = number.length; i > 0; i--) {
				batch.draw(numbers[number[i - 1]], getX() - (sizeW * (i - 1))
						+ spacing * (number.length - i), getY() - sizeH);
			}
			break;
		case 4:
			for (int i = number.length; i > 0; i--) {
				// This uses integer division. For 3 digits with sizeW 20, w is 20, so the row is
				// centred on getX() without counting spacing. Anchor values outside 0 to 4 draw
				// nothing.
				float w = ((number.length - 1) * sizeW) / 2;
				float h = sizeH/2;
				batch.draw(numbers[number[i - 1]], getX() + w - sizeW / 2
						- (sizeW * (i - 1)) + spacing * (number.length - i), getY() - h);
			}
			break;
		}
	}

	public int getNum() {
		return num;
	}

	/**
	 * 返回图片的绘制宽度。
	 */
	public float getNumImageWidth() {
		int c = 0;
		int gw = getNum();
		do {
			++c;
			gw /= 10;
		} while (gw > 0);
		// This adds spacing once per digit. For 305 with sizeW 20 and spacing 2, the width is 3*20
		// + 3*2 = 66.
		return c * sizeW + c * spacing;
	}

	public void setNum(int num) {
		// Negative values are clamped to 0, which keeps draw's digit extraction free of negative
		// remainders.
		this.num = Math.max(0, num);
	}
}
