/*
 * Drives a gauge through a sine with a 2-second period mapped from -1..1 to 0..1, e.g. 0.5 s after
 * the first run gives 1, reposting itself every frameDelay ms.
 */
package com.evlario.scorpionesc.activity.dashboard.view;

class SineSweepTask implements Runnable {
    GaugeBaseView gauge;

    public void run() {
        long time = System.currentTimeMillis();
        if (gauge.startTime == 0) gauge.startTime = time;
        float delta = time - gauge.startTime;
        float value = (float) Math.sin(delta / 2000.0f * (Math.PI * 2));

        gauge.setNormalizedValue((value + 1) / 2);
        gauge.postInvalidate();
        gauge.handler.postDelayed(this, gauge.frameDelay);
    }

}
