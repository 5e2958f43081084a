/*
 * Implements Handler2 with callbacks that take no action on the player events. Each of the six
 * methods only reads the clock twice and prints the difference when it exceeds a fixed limit,
 * touching no state. The class holds no fields, so one instance can be shared and passed wherever
 * a Handler2 is required but no reaction is wanted.
 */
package unnamed;

public class NoOpPlayerListener implements Handler2 {

    @Override
    public void onStart() {
        long sTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717574610L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onCompletion() {
        long sTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717574610L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        long sTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717574610L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPageClose() {
        long sTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717574610L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long sTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717574610L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPlay() {
        long sTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717574610L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
