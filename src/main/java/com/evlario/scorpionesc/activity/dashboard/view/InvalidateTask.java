/*
 * Redraws its view when run; advanceHand posts it every 10 ms while the hand moves.
 */
package com.evlario.scorpionesc.activity.dashboard.view;

class InvalidateTask implements Runnable {
    HandGaugeView view;

    public void run() {
        view.invalidate();
    }

}
