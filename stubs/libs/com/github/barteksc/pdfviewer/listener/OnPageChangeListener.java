package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for the PDF viewer's page callback (the viewer library is served by no registry).
 * Pages count from 0.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
