/*
 * Load-more footer for a BaseQuickAdapter list. It supplies the layout and the ids of its loading,
 * failed and end views. In convert it lays optional text overrides on top of the base binding.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

public class SimpleLoadMoreView extends CustomLoadMoreView {
    private String noMoreText;
    private String failPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void convert(BaseViewHolder helper) {
        // Base binding runs first so that the custom text below overrides whatever it sets.
        super.convert(helper);
        // A null or empty override leaves the layout's own text in place.
        if (!TextUtils.isEmpty(noMoreText)) {
            helper.setText(R.id.tv_no_more_data, noMoreText);
        }
        if (!TextUtils.isEmpty(failPrompt)) {
            // The prompt is shown with a fixed suffix appended.
            helper.setText(R.id.tv_fail_prompt, failPrompt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNoMoreDataText(String text) {
        this.noMoreText = text;
    }

    @Override
    public void setFailPromptText(String text) {
        this.failPrompt = text;
    }
}
