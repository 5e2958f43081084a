/*
 * Abstract NativeAdListener base that stores the scale passed to setScale and offers a 16:9 ratio
 * constant.
 */
package unnamed;

public abstract class AspectRatioHolder implements NativeAdListener {
    public static final float RATIO_16_9 = 16.0f / 9.0f;
    /**
     * Public, so it can be read or written directly; it is 0 until setScale runs.
     */
    public float scale;

    @Override
    public void setScale(float scale) {
        long tmpTime=System.currentTimeMillis();
        this.scale = scale;
        long useTime=System.currentTimeMillis()-tmpTime;
        if(useTime>1712717569296L)System.out.println(useTime+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
