/*
 * Runs one of four VipWeeklyWidgetController tasks when executed, the task fixed by the mode given
 * at construction, so a single Runnable type can be posted or scheduled for each of them.
 */
package com.talrirel.battery.animation.main.home;

public final class VipWeeklyRunnable implements Runnable {

    public final int mode;
    public final VipWeeklyWidgetController controller;

    public VipWeeklyRunnable(VipWeeklyWidgetController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void run() {
        if (mode == 0) VipWeeklyWidgetController.runFirstTask(controller);
        else if (mode == 1) VipWeeklyWidgetController.runSecondTask(controller);
        else if (mode != 2) {
            VipWeeklyWidgetController.runFourthTask(controller);
        } else {
            VipWeeklyWidgetController.runThirdTask(controller);
        }
    }
}
// 0: VipWeeklyWidgetController.runFirstTask

// 1: VipWeeklyWidgetController.runSecondTask

// 2: VipWeeklyWidgetController.runThirdTask

// 3: VipWeeklyWidgetController.runFourthTask
