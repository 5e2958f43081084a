/*
 * Joins the AppModule and ContentListener contracts into one page type, with a nested default
 * implementation built on AppModule.DefaultAppModule.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentPage2 extends AppModule, ContentListener {

  public static final class ContentPageImpl extends AppModule.DefaultAppModule implements ContentPage2 {
    public ContentPageImpl() {
      super();
    }

    /**
     * Ignores the activity, request and config it is given, and only writes one info log line.
     */
    @Override
    public void showContent(Activity activity, ContentRequest contentRequest, ContentConfig contentConfig) {
      long startTime = System.currentTimeMillis();
      LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712717574599L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
