package com.melvitra.push;

/**
 * Listener types of the promotion content a {@link PushWebservice} may serve.
 */
public final class PushContent {

    private PushContent() {
    }

    public interface OnPromotionListener {
    }

    public interface OnCompletionListener {
    }
}
