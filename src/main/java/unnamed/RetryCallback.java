/*
 * Callback for RetryListener's create-account call. Both methods have empty bodies, so neither
 * outcome has any effect here.
 */
package unnamed;

final class RetryCallback implements ResponseCallback {

    RetryCallback(RetryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object o) {
    }

    @Override
    public final void onError(ErrorCode e) {
    }

    final RetryListener listener;
}
