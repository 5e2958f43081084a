/*
 * Builds an in-app debug panel for the drama feature and keeps its settings in the
 * MediaStoreKeyValue singleton. buildDebugModel assembles four items in a fixed order: a switch,
 * an editable URL, an upload button and an editable ecpm value. The switch and edit items read
 * through the public getters and write through setters that forward to private save methods. The
 * upload button loads all dramas from the drama service, turns each into a JSON object and sends
 * the array through DramaNetModel, while a loading dialog held in a static field waits for the
 * upload's callbacks to dismiss it.
 */
package com.syvetor.drama.debug;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtil;
import unnamed.MediaStoreKeyValue;
import unnamed.StringDecoder;
import unnamed.AppUtils3;
import unnamed.DramaItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Describe: 短剧内部调试工具
 */

public class DramaDebug {

    private static final String lookupKeyOne = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String lookupKeyTwo = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String lookupKeyThree = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String lookupKeyFour = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Stores the string exactly as given; isSwitchEnabled later reads it back with
     * Boolean.parseBoolean.
     */
    private static void saveSwitchValue(String booleanStr) {
        MediaStoreKeyValue.getInstance().putValue(StringDecoder.decode(new byte[] {}, new byte[] {}), booleanStr);
    }

    private static void saveEcpm(String ecpm) {
        MediaStoreKeyValue.getInstance().putValue(StringDecoder.decode(new byte[] {}, new byte[] {}), ecpm);
    }

    private static void saveUrl(String floatWindowUrl) {
        MediaStoreKeyValue.getInstance().putValue(StringDecoder.decode(new byte[] {}, new byte[] {}), floatWindowUrl);
    }

    /**
     * Boolean.parseBoolean gives true only for the text "true" in any letter case, and false for
     * null or anything else, so an unset or malformed value counts as off.
     */
    public static boolean isSwitchEnabled() {
        return Boolean.parseBoolean(MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    /**
     * The public setters only forward to the private save methods, so all writes for each setting
     * go through one place.
     */
    public static void setSwitchValue(String s) {
        saveSwitchValue(s);
    }

    public static void setEcpm(String s) {
        saveEcpm(s);
    }

    public static void setUrl(String s) {
        saveUrl(s);
    }

    /**
     * Passes an empty string as the default key-value lookup result, so the ecpm edit item has
     * text to show before a value is saved.
     */
    public static String getEcpm() {
        return MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
    }

    /**
     * Created on the first upload click with that click's context, then reused by later clicks and
     * dismissed by the upload's response and error callbacks.
     */
    private static LoadingV2Dialog loadingDialog;

    /**
     * Also passes an empty string as the default; the URL item's defaultValue checks for that
     * empty result to choose its fallback.
     */
    public static String getUrl() {
        return MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
    }

    /**
     * Each call builds new items; every item reads its current value from the key-value store when
     * the panel asks for it, not when the item is built.
     */
    public static DebugModel buildDebugModel() {
        DebugModelItem switchItem = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                return isSwitchEnabled();
            }

            @Override
            public void onChangeValue(final Context context, final boolean value) {
                // Saved as the text "true" or "false" so isSwitchEnabled can parse it back with
                // Boolean.parseBoolean.
                DramaDebug.setSwitchValue(Boolean.toString(value));
                ToastUtil.showToast(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        DebugModelItem urlItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                final String url = DramaDebug.getUrl();
                // When no URL has been saved, or an empty one was saved, the coupon route path is
                // shown instead; this fallback is only displayed, never written to the store.
                if (TextUtils.isEmpty(url)) {
                    return DramaRouterPath.INSTANCE.getCouponPath();
                }
                return url;
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public boolean onChangeValue(final Context context, final String value) {
                DramaDebug.setUrl(value);
                ToastUtil.showToast(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Returning true accepts any input, including empty text; saving an empty value
                // makes the item show the coupon path again.
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });

        DebugModelItem uploadItem = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[] {}, new byte[] {})) {
            @Override
            public void onClick(Context context) {
                try {
                    ToastUtil.showToast(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // The dialog is built only once and is cancelable, so the user can close it
                    // with back if the upload never answers.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingV2Dialog(context);
                        loadingDialog.setCancelable(true);
                    }
                    loadingDialog.show();

                    // The drama list arrives through the Function1 callback, and the upload starts
                    // inside it, so the dialog stays up through both the load and the upload.
                    ComponentManager.ComponentManagerInstance.getInstance().getDramaService().loadAllDramas(context, new Function1<List<? extends DramaItem>, Unit>() {
                        @Override
                        public Unit invoke(List<? extends DramaItem> gzdpDramas) {
                            JSONArray jsonArray = new JSONArray();
                            // counts the dramas per release time
                            Map countMap = new HashMap<>();
                            // Each drama becomes one JSON object with four fields: its id, its
                            // title, a fixed value that is the same for every drama, and its
                            // release time.
                            for (DramaItem drama : gzdpDramas) {
                                JSONObject jsonObject = new JSONObject();
                                int count = 0;
                                try {
                                    jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), drama.id);
                                    jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), drama.title);
                                    jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                                    jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), drama.releaseTime);
                                } catch (JSONException e) {
                                }
                                // For example, release times A, A, B give counts of A to 2 and B
                                // to 1: the first A finds no key and starts from 0, and the second
                                // reads 1 and stores 2.
                                if (countMap.containsKey(drama.releaseTime)) {
                                    count = (Integer) countMap.get(drama.releaseTime);
                                }
                                int newCount = count + 1;
                                countMap.put(drama.releaseTime, newCount);
                                jsonArray.put(jsonObject);
                            }

                            StringDecoder.decode(new byte[] {}, new byte[] {});
                            countMap.toString();
                            // Both the success and the error listener dismiss the same static
                            // dialog that was shown before the load, then show a toast.
                            DramaNetModel.Companion.getInstance().uploadArray(jsonArray, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    loadingDialog.dismiss();
                                    ToastUtil.showToast(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loadingDialog.dismiss();
                                    ToastUtil.showToast(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            });

                            // Function1 is declared to return Unit, and from Java this callback
                            // returns null.
                            return null;
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });

        // Unlike the URL item, this item has no fallback, so it shows empty text until an ecpm
        // value is saved.
        DebugModelItem ecpmItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return DramaDebug.getEcpm();
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public boolean onChangeValue(final Context context, final String value) {
                DramaDebug.setEcpm(value);
                ToastUtil.showToast(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });


        // Items appear in the order they are appended. The model gets the application context,
        // while each item's callbacks get the context passed in at call time.
        final DebugModel debugModel = DebugModel.newDebugModel(AppUtils3.getAppContext(), StringDecoder.decode(new byte[] {}, new byte[] {}))
                .appendItem(switchItem)
                .appendItem(urlItem)
                .appendItem(uploadItem)
                .appendItem(ecpmItem)
                ;
        return debugModel;


    }

    /**
     * Replaces the shared dialog that the upload button reuses and returns the same instance, so a
     * caller can set and use it in one expression.
     */
    public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog loadingDialog) {
        DramaDebug.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    /**
     * Returns the shared dialog, which is null until the first upload click or a call to
     * setLoadingDialog.
     */
    public static LoadingV2Dialog getLoadingDialog() {
        return loadingDialog;
    }
}
