/*
 * Draws a new six-character code onto a 300 by 100 bitmap and shows it, while getCaptchaCode
 * returns the code last drawn so a form can check typed input against it. The constructor draws
 * one right away, and setCaptchaType narrows the pool of characters before drawing again.
 */
package io.consumerinfo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * Shows a random code as its image; the user types it back to prove he read it.
 */
public class JineshCaptchaImageView extends ImageView {
    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 6;

    private final Random random = new Random();
    private String characters = DIGITS + LETTERS;
    private String captchaCode;

    public JineshCaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        regenerate();
    }

    /**
     * 1: digits, 2: letters, 3: letters and digits. Makes a new code of that kind.
     */
    public void setCaptchaType(int type) {
        // Any type other than 1 or 2 falls back to the 34-character mixed pool.
        characters = type == 1 ? DIGITS : type == 2 ? LETTERS : DIGITS + LETTERS;
        regenerate();
    }

    /**
     * Makes a new code and draws it.
     */
    public void regenerate() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(characters.charAt(random.nextInt(characters.length())));
        }
        captchaCode = code.toString();

        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        for (int i = 0; i < LENGTH; i++) {
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            // Glyph i starts at x = 20 + 45i, so the six glyphs start at 20, 65 and so on up to
            // 245, each with a baseline between 70 and 84 and a skew between -0.5 and 0.5.
            canvas.drawText(captchaCode.substring(i, i + 1), 20 + i * 45, 70 + random.nextInt(15), paint);
        }
        setImageBitmap(bitmap);
    }

    public String getCaptchaCode() {
        return captchaCode;
    }
}
