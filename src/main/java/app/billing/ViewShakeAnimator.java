/*
 * Builds three animators for one view but does not start them: a quick horizontal shake, a
 * background color fade to a new color, and a fade back. Callers start them and choose the order.
 * The color animators need the view's background to have a setColor(int) setter, as ColorDrawable
 * does.
 */
package app.billing;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ViewShakeAnimator {
    public ObjectAnimator shakeAnimator;
    public ObjectAnimator colorFadeIn;
    public ObjectAnimator colorFadeOut;

    @SuppressLint("WrongConstant")
    public ViewShakeAnimator(View element, float x1, float x2, int backgroundColorOld, int backgroundColorNew) {

        shakeAnimator = ObjectAnimator.ofFloat(element, "translationX", x1, x2);
        shakeAnimator.setDuration(30L);
        // A repeat count of 5 in REVERSE mode gives six 30 ms passes, about 180 ms in all; the
        // sixth pass runs in reverse, so the view ends back at x1.
        shakeAnimator.setRepeatCount(5);
        shakeAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        colorFadeIn = ObjectAnimator.ofInt(element.getBackground(), "color", backgroundColorOld, backgroundColorNew);
        // ArgbEvaluator blends each color channel separately; without it the ints would be
        // interpolated as plain numbers and the middle colors would be wrong.
        colorFadeIn.setEvaluator(new ArgbEvaluator());
        colorFadeIn.setInterpolator(new DecelerateInterpolator());
        colorFadeIn.setDuration(150L);

        colorFadeOut = ObjectAnimator.ofInt(element.getBackground(), "color", backgroundColorNew, backgroundColorOld);
        colorFadeOut.setEvaluator(new ArgbEvaluator());
        colorFadeOut.setInterpolator(new DecelerateInterpolator());
        // The fade back takes 500 ms against 150 ms for the fade in, so the return to the old
        // color is slower.
        colorFadeOut.setDuration(500L);
    }
}
