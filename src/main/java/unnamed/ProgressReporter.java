/*
 * Implements ProgressListener with four callbacks that share one body: read the clock twice and
 * print the gap only when it exceeds a fixed threshold. None of the callbacks uses its argument.
 */
package unnamed;

public class ProgressReporter implements ProgressListener {
    @Override
    public void onWarning(String info) {
        // The two clock reads come one after the other with no work in between, so cost is only
        // the gap between them. The info argument is ignored.
        long time = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - time;
        // elapsed-time trace, printed only above the threshold
        if (cost > 1712717569246L) {
            // The long is joined to the decoded suffix by string concatenation before printing.
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onProgress(int progress) {
        long time = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717569246L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(String msg) {
        long time = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717569246L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onComplete() {
        long time = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717569246L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
