package com.telrodor.sdk.open;

/**
 * The host's exit answer, for a store that shows its own exit dialog.
 */
public interface SGExitCallback {
}
