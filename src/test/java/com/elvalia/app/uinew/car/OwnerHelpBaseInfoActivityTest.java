/*
 * Tests the owner-help posting flow under Robolectric. A base form takes the car, purchase month,
 * dealer, fault sites and mileage; an info screen then takes a title, a rich-text description, a
 * photo and a video. Each next screen is built from the intent its predecessor started. City and
 * model come over the EventBus, while the dealer and fault pickers update the form on a tap or
 * when closed. The main test checks the UploadPublishBean handed to the upload service. The others
 * cover the draft save, removing a fault site, and the save-draft prompt when leaving a re-edited
 * post.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.ui.activity.EditNewsActivityTest;
import com.elvalia.app.ui.activity.EditNewsLightActivityTest;
import com.elvalia.app.ui.activity.MainActivity;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.rich.editor.view.RichEditor;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;
import backend.PublishRoutes;

/** An owner-help post: vehicle, dealer and fault labels, then the description with photos and video. */
@RunWith(RobolectricTestRunner.class)
public class OwnerHelpBaseInfoActivityTest {

    @BeforeClass
    public static void backend() {
        // Obtains the shared BackendServer once before any test; dealers, fault sites and stored
        // drafts below depend on it.
        BackendServer.shared();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // The intent from starts for screen is read through EditNewsActivityTest.started, so the
        // new screen gets the extras its caller put.
        Intent intent = EditNewsActivityTest.started(from, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text button at the right of the screen's title bar. */
    static View rightOfTitleBar(Activity screen) {
        // The text button is taken as the bar's last child, so this depends on the order of the
        // bar's children.
        ViewGroup bar = screen.findViewById(R.id.title_bar);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /** The city and model pickers report the choice as they do (a model of the car library). */
    private static void pickCityAndModel() {
        // The model id 10101 set here must later appear in both the upload bean and the draft.
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CITY, new CityBean("110100", "北京市", "北京")));
        CarModelBean model = new CarModelBean();
        model.setModel_id("10101");
        model.setModel_name("2024款 1.5L 自动满逸版");
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL, model));
    }

    @Test
    public void vehicleFaultsAndDescriptionGoToTheUploadService() throws Exception {
        // Signs in first; the latest dialog after the bus post must hold the help entry that leads
        // to the base form.
        EditNewsActivityTest.signIn("u7001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventObj<>(13, null));
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_publish_help));
        OwnerHelpBaseInfoActivity base = open(main, OwnerHelpBaseInfoActivity.class);

        pickCityAndModel();
        tapShown(base.findViewById(R.id.tv_car_time));
        // The month dialog is confirmed as it opens, so only the yyyy-MM shape is checked, not the
        // value.
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        assertTrue(((TextView) base.findViewById(R.id.tv_car_time)).getText().toString().matches("\\d{4}-\\d{2}"));

        tapShown(base.findViewById(R.id.tv_car_agent));
        CarAgentActivity agents = open(base, CarAgentActivity.class);
        RecyclerView list = agents.findViewById(R.id.recycler_view);
        // Waits for both dealers to load. The list is then measured and laid out at 1080×1920 by
        // hand, so getChildAt(0) returns a row.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tapShown(list.getChildAt(0));
        // Tapping the row fills the dealer name; that dealer's id, 9001, must reach the upload
        // bean.
        assertEquals("北京运通大众4S店", ((TextView) base.findViewById(R.id.tv_car_agent)).getText().toString());

        tapShown(base.findViewById(R.id.tv_car_fault));
        OwnerHelpFaultSelectActivity faults = open(base, OwnerHelpFaultSelectActivity.class);
        ViewGroup offered = faults.findViewById(R.id.labelsView2);
        // Eight fault sites are offered. The second, 变速箱, is tapped, and going back copies it into
        // the form's chosen row.
        assertTrue(until(() -> offered.getChildCount() == 8));
        tapShown(offered.getChildAt(1));
        faults.onBackPressed();
        ViewGroup chosen = base.findViewById(R.id.labelsView1);
        assertEquals("变速箱", ((TextView) chosen.getChildAt(0)).getText().toString());

        ((TextView) base.findViewById(R.id.et_car_mileage)).setText("12000");
        // Submitting the filled form starts the info screen, which is built next from that intent.
        tapShown(base.findViewById(R.id.tv_submit));
        OwnerHelpFaultInfoActivity info = open(base, OwnerHelpFaultInfoActivity.class);
        ((TextView) info.findViewById(R.id.et_title)).setText("低速换挡顿挫");
        EditNewsActivityTest.typeInEditor(info.findViewById(R.id.richEditor), "二挡升三挡时明显顿挫");
        LocalMedia clip = new LocalMedia();
        // The video's path comes from EditNewsLightActivityTest.photo, and it is given a 15000 ms
        // duration. The two callbacks are called directly with what the media picker would pass.
        clip.setPath(EditNewsLightActivityTest.photo(info, "shift.mp4"));
        clip.setDuration(15000);
        info.onVideoCallback(Collections.singletonList(clip));
        String photo = EditNewsLightActivityTest.photo(info, "gear.jpg");
        info.onPhotoCallback(Collections.singletonList(photo));
        // submit reports whether the tap went through; the started service must then carry the
        // bean under uploadPublishBean.
        assertTrue(EditNewsActivityTest.submit(info, info.findViewById(R.id.tv_submit)));

        UploadPublishBean bean = (UploadPublishBean) shadowOf(info).getNextStartedService().getSerializableExtra("uploadPublishBean");
        assertEquals("车主帮", bean.getNewsType());
        assertEquals("10101", bean.getModelId());
        assertEquals("9001", bean.getAgentId());
        assertEquals("变速箱", bean.getFaultSite());
        assertEquals("12000", bean.getMileage());
        // The photo comes before the video in the upload list, though the video was added first.
        assertEquals(Arrays.asList(photo, clip.getPath()), bean.getNeedUploadFilePathList());
    }

    @Test
    public void vehicleInfoSavedAsDraft() {
        EditNewsActivityTest.signIn("u7002");
        // Built with no intent, the form saves through its title-bar button as a draft for u7002.
        OwnerHelpBaseInfoActivity base = Robolectric.buildActivity(OwnerHelpBaseInfoActivity.class).setup().get();
        pickCityAndModel();
        ((TextView) base.findViewById(R.id.et_car_mileage)).setText("800");
        assertTrue(EditNewsActivityTest.submit(base, rightOfTitleBar(base)));
        // The first article stored for u7002 is the draft: status 1, with modelid and mileage
        // taken from the form.
        JsonObject draft = PublishRoutes.articles("u7002").get(0);
        assertEquals(1, draft.get("status").getAsInt());
        assertEquals("10101", draft.get("modelid").getAsString());
        assertEquals("800", draft.get("mileage").getAsString());
    }

    @Test
    public void faultSitesRemovedInThePickerLeaveTheForm() {
        EditNewsActivityTest.signIn("u7003");
        OwnerHelpBaseInfoActivity base = Robolectric.buildActivity(OwnerHelpBaseInfoActivity.class).setup().get();
        tapShown(base.findViewById(R.id.tv_car_fault));
        OwnerHelpFaultSelectActivity faults = open(base, OwnerHelpFaultSelectActivity.class);
        ViewGroup offered = faults.findViewById(R.id.labelsView2);
        assertTrue(until(() -> offered.getChildCount() == 8));
        tapShown(offered.getChildAt(1));
        faults.onBackPressed();
        ViewGroup chosen = base.findViewById(R.id.labelsView1);
        // One pass through the picker leaves exactly one chosen site on the form.
        assertEquals(1, chosen.getChildCount());

        tapShown(base.findViewById(R.id.tv_car_fault));
        OwnerHelpFaultSelectActivity again = open(base, OwnerHelpFaultSelectActivity.class);
        // A second picker shows 变速箱 in its chosen row; tapping it there removes it, and on back
        // the form's row empties too.
        tapShown(((ViewGroup) again.findViewById(R.id.labelsView1)).getChildAt(0));
        again.onBackPressed();
        assertEquals(0, chosen.getChildCount());
    }

    @Test
    public void reEditGivenAPictureAsksToSaveADraftOnBack() throws Exception {
        EditNewsActivityTest.signIn("u7004");
        UploadPublishBean entry = new UploadPublishBean();
        entry.setTitle("低速换挡顿挫");
        entry.setContent("二挡升三挡时明显顿挫");
        // A re-edit entry with a title and content is opened with reEditNews set.
        Intent intent = new Intent().putExtra("UploadPublishBean", entry).putExtra("reEditNews", true);
        OwnerHelpFaultInfoActivity info = Robolectric.buildActivity(OwnerHelpFaultInfoActivity.class, intent).setup().get();
        info.onPhotoCallback(Collections.singletonList(EditNewsLightActivityTest.photo(info, "gear.jpg")));
        // Once a photo has been added, back must not finish the screen; it asks whether to save a
        // draft instead.
        info.onBackPressed();
        assertFalse(info.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存为草稿", ((TextView) ask.findViewById(R.id.message)).getText().toString());
    }
}
