/*
 * Binds the two load-more footers, CustomLoadMoreView and SimpleLoadMoreView, to a freshly
 * inflated view for a given status. It then reads back which parts are visible and what text they
 * show. The bind helper inflates the footer's own layout and sets the status before it calls
 * convert, which applies the status to the views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list footers: the state the list is in picks the one part shown, with the page's own texts. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreViewTest {

    /**
     * The layout is inflated without a parent, and each call makes a new holder, so no view state
     * leaks from one check to another.
     */
    private BaseViewHolder bind(CustomLoadMoreView footer, int status) {
        Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context).inflate(footer.getLayoutId(), null);
        BaseViewHolder holder = new BaseViewHolder(view);
        // The status must be set before convert, because convert reads it to choose which part to
        // show.
        footer.setLoadMoreStatus(status);
        footer.convert(holder);
        return holder;
    }

    @Test
    public void failedPageShowsOnlyTheFailPromptWithItsText() {
        CustomLoadMoreView footer = new CustomLoadMoreView();
        footer.setFailPromptText("load failed");

        BaseViewHolder holder = bind(footer, LoadMoreView.STATUS_FAIL);

        assertEquals(View.VISIBLE, holder.getView(footer.getLoadFailViewId()).getVisibility());
        assertEquals(View.GONE, holder.getView(footer.getLoadingViewId()).getVisibility());
        assertEquals(View.GONE, holder.getView(footer.getLoadEndViewId()).getVisibility());
        // The fail prompt's id comes from the com.syvetor.basis resources, while the simple
        // footer's end text below uses an id from com.syvetor.syhsdk.
        assertEquals("load failed", ((TextView) holder.getView(com.syvetor.basis.R.id.tv_fail_prompt)).getText().toString());
    }

    @Test
    public void contentFooterKeepsItsOwnEndTextOverTheDefault() {
        SimpleLoadMoreView footer = new SimpleLoadMoreView();
        // The text set here should replace the layout's default end text once the footer is bound.
        footer.setNoMoreDataText("no more");

        BaseViewHolder holder = bind(footer, LoadMoreView.STATUS_END);

        // Only the end and loading parts are checked for this footer; the fail part's visibility
        // is not asserted.
        assertEquals(View.VISIBLE, holder.getView(footer.getLoadEndViewId()).getVisibility());
        assertEquals(View.GONE, holder.getView(footer.getLoadingViewId()).getVisibility());
        assertEquals("no more", ((TextView) holder.getView(com.syvetor.syhsdk.R.id.tv_no_more_data)).getText().toString());
    }
}
