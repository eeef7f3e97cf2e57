/*
 * Runs from TerminalClickListener's delayed post and passes that listener's airport and terminal
 * to the fragment's selectListener. When no listener is set, the run does nothing.
 */
package com.privalio.android.epark.fragment;

class BuildingSelectRunnable implements Runnable {
    final TerminalClickListener parent;

    BuildingSelectRunnable(TerminalClickListener terminalClickListener) {
        parent = terminalClickListener;
    }

    @Override
    public void run() {
        if (parent.fragment.selectListener != null) {
            parent.fragment.selectListener.onAirportSelected(parent.airport, parent.terminal);
        }
    }
}
