package com.seldetra.scantopdffree;

final class RemoveErrorRunner implements Runnable {
    final RemoveAllRunner outer;

    RemoveErrorRunner(final RemoveAllRunner outer) {
        this.outer = outer;
    }

    /**
     * Hides the progress alert, then shows the error text that RemoveAllRunner left in
     * errorMessage.
     */
    public final void run() {
        try {
            outer.outer.list.progress.reset();
        } catch (final Exception e) {
        }
        AppUtils.showMessage(outer.outer.list, "Error", outer.outer.list.errorMessage,
                "Ok");
    }
}
