/*
 * Makes a six-character random code from a chosen alphabet and paints it one character at a time
 * on a light grey background; getCaptchaCode returns the code to compare with what the user typed.
 */
package com.zalsavia.captch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a random code for the user to type back. Type 1 uses digits, type 2 letters and any
 * other type both.
 */
public class CaptchaImageView extends View {

    private static final String DIGITS = "0123456789";
    /**
     * Leaves out I, O, i, l and o, so the letter alphabet has 47 characters.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 6;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String characters = DIGITS + LETTERS;
    private String captchaCode;

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDisplayMetrics().density * 28);
        paint.setFakeBoldText(true);
        regenerate();
    }

    public void setCaptchaType(int type) {
        // Types other than 1 or 2 fall back to both alphabets; the code is regenerated at once, so
        // an earlier code no longer matches.
        characters = type == 1 ? DIGITS : type == 2 ? LETTERS : DIGITS + LETTERS;
        regenerate();
    }

    public void regenerate() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(characters.charAt(random.nextInt(characters.length())));
        }
        captchaCode = code.toString();
        invalidate();
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width allows seven widths of "W" for six characters, leaving half a slot on either
        // side; the height is twice the text size.
        int width = (int) (paint.measureText("W") * (LENGTH + 1));
        int height = (int) (paint.getTextSize() * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(230, 230, 230));
        float step = paint.measureText("W");
        for (int i = 0; i < captchaCode.length(); i++) {
            // Each colour channel is drawn from 0 to 119, so the colours stay dark, and they
            // change on every redraw while the code itself stays the same.
            paint.setColor(Color.rgb(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            canvas.drawText(String.valueOf(captchaCode.charAt(i)), step * (i + 0.5f), paint.getTextSize() * 1.3f, paint);
        }
    }
}
