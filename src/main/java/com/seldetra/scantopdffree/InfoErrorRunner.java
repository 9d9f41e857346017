package com.seldetra.scantopdffree;

final class InfoErrorRunner implements Runnable {
    final LoadInfoRunner outer;

    InfoErrorRunner(final LoadInfoRunner outer) {
        this.outer = outer;
    }

    /**
     * Hides the loader, then shows the message LoadInfoRunner left in errorMessage.
     */
    public final void run() {
        try {
            this.outer.info.loader.reset();
        } catch (final Exception e) {

        }
        AppUtils.showMessage(this.outer.info, "Error", this.outer.info.errorMessage,
                "Ok");
    }
}
