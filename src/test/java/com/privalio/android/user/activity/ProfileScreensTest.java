/*
 * Drives each profile screen of the user centre through Robolectric and checks the results in the
 * store of the server held by BackendRule, as well as in shared preferences and ResponseCache.
 * Every test starts signed in as uid 1001. It builds an activity with setup(), taps and types
 * through the UserTesting helpers, and then polls with Screens.waitFor until an asynchronous
 * request has changed the screen or the server's JSON lists. The user field and the count helper
 * are the two ways the tests read server-side state.
 */
package com.privalio.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.android.LoginActivity;
import com.privalio.android.R;
import com.privalio.android.business.comm.AnnouncementContext;
import com.privalio.android.business.comm.ShowAnnouncementRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.core.Screens;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.testing.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The profile screens of the user centre against the back-end stand-in: settings, personal
 * information, phone, passwords, passengers, contacts, delivery addresses and notices.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * Every test seeds and inspects this rule's server: its store of JSON lists, its session and
     * its map of SMS codes keyed by mobile number.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the store's own object for uid 1001. Several tests wait for fields on it to change,
     * so they depend on the server updating this object in place rather than replacing it.
     */
    JsonObject user;

    @Before
    public void signIn() throws Exception {
        // Sign-in runs before any activity is built, so each screen starts with a session; the
        // lookup after it fetches the signed-in user's record by uid.
        Screens.signIn(backend.server, app, "demo");
        user = backend.server.store.find("users", "uid", "1001");
    }

    /** Counts under the server's lock, as its thread may change the list meanwhile. */
    private int count(String list, String field, Object value) {
        // Values are compared as strings through String.valueOf, so the integer 2001 matches a
        // stored 2001, and items without the field are skipped. For example, count("passengers",
        // "type", 1) counts the entries whose type reads as "1".
        int found = 0;
        synchronized (backend.server.store) {
            for (JsonElement element : backend.server.store.list(list)) {
                JsonObject item = element.getAsJsonObject();
                if (item.has(field) && String.valueOf(value).equals(item.get(field).getAsString())) {
                    found++;
                }
            }
        }
        return found;
    }

    @Test
    public void settingsSwitchLanguageFindTheUpdateAndLogOut() {
        // Seeds a version record before the screen is built, so the version lookup made during
        // setup can return it and set screen.appVersion, which is the condition waited on below.
        backend.server.store.list("appVersions").add(new JsonParser().parse("{\"channel\":\"\",\"versionName\":\"2.2.0\","
                + "\"versionCode\":99,\"explain\":\"修复若干问题\",\"url\":\"download/privalio-2.2.0.apk\"}"));
        UserSettingsActivity screen = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        Screens.waitFor(() -> screen.appVersion != null);
        UserTesting.tap(screen.findViewById(R.id.update));
        // The update dialog is found by the fragment tag the screen adds it under, which confirms
        // that the tap on the update row opened it.
        Screens.waitFor(() -> screen.getFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        // the update downloads; removed before it ends, its completion installs nothing
        UserTesting.confirm();
        // Confirming the dialog enqueues a download; the shadow DownloadManager must record
        // exactly one request before the receiver's downloadId can be used.
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Screens.waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        downloads.remove(screen.downloadReceiver.downloadId);
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadReceiver.downloadId));
        // settle lets the completion broadcast reach the receiver. No started activity afterwards
        // means the removed download led to no install screen.
        Screens.settle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The option at index 2 of the language list must store "en" under the "language"
        // preference and restart into IndexActivity.
        UserTesting.tap(screen.findViewById(R.id.select_language));
        UserTesting.pick(2);
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("language", ""));
        assertEquals(IndexActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Switching the resource qualifiers to English makes the newly built settings screen
        // render English strings, which the "Log out" check needs.
        RuntimeEnvironment.setQualifiers("en");
        UserSettingsActivity english = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        assertTrue(UserTesting.shows(english, "Log out"));
        UserTesting.tap(english.findViewById(R.id.logout));
        UserTesting.confirm();
        // After the logout is confirmed, the screen must finish, the server session must be
        // cleared, and LoginActivity must be the next screen.
        Screens.waitFor(english::isFinishing);
        assertNull(backend.server.store.session);
        assertEquals(LoginActivity.class.getName(), shadowOf(english).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalInfoSavesBirthdayCardAndCostCentre() {
        UserInfoModifyActivity screen = Robolectric.buildActivity(UserInfoModifyActivity.class).setup().get();
        // The cost centres must be loaded before their picker is opened further down.
        Screens.waitFor(() -> screen.costCenters != null);
        UserTesting.tap(screen.findViewById(R.id.user_birthday_layout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May, which is why the expected birthday is
        // 1986-05-20.
        picker.updateDate(1986, 4, 20);
        UserTesting.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        UserTesting.tap(screen.findViewById(R.id.add_card_view));
        MaterialDialog card = UserTesting.dialog();
        ((Spinner) card.findViewById(R.id.spinner)).setSelection(1);
        // The card number is typed into the dialog's custom view after the card type spinner is
        // set to index 1.
        UserTesting.type(card.getCustomView(), R.id.user_card_number, "E99887766");
        UserTesting.tap(card.getActionButton(DialogAction.POSITIVE));

        UserTesting.tap(screen.findViewById(R.id.cost_center_info_layout));
        // Picking index 3 of the cost-centre list is expected to save defaultCostCenter 20.
        UserTesting.pick(3);
        UserTesting.tap(screen.findViewById(R.id.submit_btn));

        Screens.waitFor(screen::isFinishing);
        // Result code 9 marks a saved profile. A cardList of two means the seeded user already
        // held one card and the new one was appended. The cached user info has to show the new
        // birthday too.
        assertEquals(9, shadowOf(screen).getResultCode());
        assertEquals("1986-05-20", user.get("birthday").getAsString());
        assertEquals(2, user.getAsJsonArray("cardList").size());
        assertEquals(20, user.get("defaultCostCenter").getAsInt());
        assertEquals("1986-05-20", ResponseCache.getInstance().getUserInfo(app).birthday);
    }

    @Test
    public void phoneChangesOnlyWithTheSmsCode() {
        UserChangeTelNumberActivity screen = Robolectric.buildActivity(UserChangeTelNumberActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The code is requested for the current mobile 13800000001, so that number becomes the key
        // in store.codes.
        UserTesting.tap(screen.findViewById(R.id.btn_get_code));
        Screens.waitFor(() -> backend.server.store.codes.containsKey("13800000001"));

        UserTesting.type(root, R.id.edit_mobile, "13900009999");
        // With code 0000 the submit must leave the mobile unchanged and keep the screen open.
        UserTesting.type(root, R.id.validity_code, "0000");
        UserTesting.tap(screen.findViewById(R.id.submit_btn));
        Screens.settle();
        assertEquals("13800000001", user.get("mobile").getAsString());
        assertFalse(screen.isFinishing());

        // The code the server actually issued lets the change through; result code 10 follows, and
        // both the server and the cache then hold the new number.
        UserTesting.type(root, R.id.validity_code, backend.server.store.codes.get("13800000001"));
        UserTesting.tap(screen.findViewById(R.id.submit_btn));
        Screens.waitFor(screen::isFinishing);
        assertEquals(10, shadowOf(screen).getResultCode());
        assertEquals("13900009999", user.get("mobile").getAsString());
        assertEquals("13900009999", ResponseCache.getInstance().getUserInfo(app).mobile);
    }

    @Test
    public void loginAndPayPasswordsChange() {
        // The intent carries canUserCorpPay 1 and the uid; the test relies on the pay-password tab
        // at index 1 being available with these extras.
        Intent intent = new Intent(app, UserModifyPassWordActivity.class).putExtra("canUserCorpPay", 1).putExtra("uid", "1001");
        UserModifyPassWordActivity screen = Robolectric.buildActivity(UserModifyPassWordActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        UserTesting.type(root, R.id.old_password, "demo123");
        UserTesting.type(root, R.id.new_password, "demo456");
        UserTesting.type(root, R.id.new_password_again, "demo456");
        UserTesting.tap(screen.findViewById(R.id.modify_login_pwd_btn));
        // The server compares the stored password as plain text, so the new value appearing there
        // proves the login password changed.
        Screens.waitFor(() -> "demo456".equals(user.get("password").getAsString()));

        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // The pay-password page is created after the tab is selected, so its code button has to
        // appear before it can be tapped.
        Screens.waitFor(() -> screen.findViewById(R.id.btn_get_code) != null);
        UserTesting.tap(screen.findViewById(R.id.btn_get_code));
        Screens.waitFor(() -> backend.server.store.codes.containsKey("13800000001"));
        UserTesting.type(root, R.id.new_password, "246810");
        UserTesting.type(root, R.id.new_password_again, "246810");
        // The pay password is confirmed with the SMS code sent to the user's mobile, read back
        // from the server's code map.
        UserTesting.type(root, R.id.validity_code, backend.server.store.codes.get("13800000001"));
        UserTesting.tap(screen.findViewById(R.id.submit_btn));
        Screens.waitFor(() -> "246810".equals(user.get("payPassword").getAsString()));
    }

    @Test
    public void passengersAreSearchedPagedAddedAndDeleted() {
        // Adds 21 passengers with ids 5000 to 5020 for owner 1001, enough that a scroll is needed
        // to load the next page.
        for (int i = 0; i < 21; i++) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("passengerId", 5000 + i);
            passenger.addProperty("ownerUid", "1001");
            passenger.addProperty("type", 0);
            passenger.addProperty("userName", "旅客" + i);
            backend.server.store.list("passengers").add(passenger);
        }
        UserPassengerActivity screen = Robolectric.buildActivity(UserPassengerActivity.class).setup().get();
        // The first load must show 21 rows. A far scroll then fetches the next page, bringing the
        // adapter to 23 passengers: the 21 added here plus 2 more the store returns.
        Screens.waitFor(() -> screen.passengerAdapter.getItemCount() == 21);
        screen.mListView.scrollBy(0, 100000);
        Screens.waitFor(() -> screen.passengerAdapter.getPassengers().size() == 23);

        UserTesting.type(screen.getWindow().getDecorView(), R.id.search_text, "王芳");
        UserTesting.tap(screen.findViewById(R.id.search_btn));
        // The search narrows the list to the single passenger whose name matches.
        Screens.waitFor(() -> screen.passengerAdapter.getItemCount() == 1);

        UserTesting.tap(screen.findViewById(R.id.button_floating_action));
        Screens.waitFor(() -> screen.findViewById(R.id.passenger_submit_btn) != null);
        UserTesting.type(screen.getWindow().getDecorView(), R.id.name, "孙丽");
        UserTesting.tap(screen.findViewById(R.id.passenger_submit_btn));
        // The new passenger reaches the server's list on its thread, hence the locked count.
        Screens.waitFor(() -> count("passengers", "userName", "孙丽") == 1);

        UserTesting.type(screen.getWindow().getDecorView(), R.id.search_text, "王芳");
        UserTesting.tap(screen.findViewById(R.id.search_btn));
        // The search is repeated so that the single matching row is bound and shows its delete
        // button.
        Screens.waitFor(() -> screen.passengerAdapter.getItemCount() == 1 && screen.findViewById(R.id.delete_btn) != null);
        UserTesting.tap(screen.findViewById(R.id.delete_btn));
        UserTesting.confirm();
        // Id 2001 belongs to the passenger the search matched; it must be gone after deletion is
        // confirmed.
        Screens.waitFor(() -> count("passengers", "passengerId", 2001) == 0);
    }

    @Test
    public void contactsAreAddedEditedAndDeleted() {
        UserContactActivity screen = Robolectric.buildActivity(UserContactActivity.class).setup().get();
        // Waits for the existing contact to be listed before the add form is opened.
        UserTesting.waitForText(screen, "陈明");

        UserTesting.tap(screen.findViewById(R.id.button_floating_action));
        Screens.waitFor(() -> screen.findViewById(R.id.user_telephone) != null);
        UserTesting.type(screen.getWindow().getDecorView(), R.id.user_name, "周杰");
        UserTesting.type(screen.getWindow().getDecorView(), R.id.user_telephone, "13700001111");
        UserTesting.tap(screen.findViewById(R.id.ok));
        // Contacts are stored in the passengers list, so the new one is counted there by name.
        Screens.waitFor(() -> count("passengers", "userName", "周杰") == 1);

        // The edit fragment has to be removed and the new number listed before row 0 is tapped, so
        // the tap lands on the refreshed list.
        Screens.waitFor(() -> screen.getFragmentManager().findFragmentByTag("EditContactsFragment") == null);
        UserTesting.waitForText(screen, "13700001111");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.contact_list);
        UserTesting.tap(list.getChildAt(0).findViewById(R.id.data_layout));
        Screens.waitFor(() -> screen.findViewById(R.id.user_telephone) != null);
        UserTesting.type(screen.getWindow().getDecorView(), R.id.user_telephone, "13700002222");
        UserTesting.tap(screen.findViewById(R.id.ok));
        // Editing row 0 must change the stored mobile on exactly one entry.
        Screens.waitFor(() -> count("passengers", "mobile", "13700002222") == 1);

        Screens.waitFor(() -> screen.getFragmentManager().findFragmentByTag("EditContactsFragment") == null && list.getChildCount() == 2);
        UserTesting.tap(list.getChildAt(0).findViewById(R.id.delete_btn));
        UserTesting.confirm();
        // Contacts carry type 1. After one of the two rows is deleted, exactly one remains.
        Screens.waitFor(() -> count("passengers", "type", 1) == 1);
    }

    @Test
    public void addressesAreAddedEditedDeletedAndMadeDefault() {
        UserDeliveryAddressActivity screen = Robolectric.buildActivity(UserDeliveryAddressActivity.class).setup().get();
        // Waits for the seeded address row before the add form is opened.
        UserTesting.waitForText(screen, "张伟 13800000001");

        UserTesting.tap(screen.findViewById(R.id.button_floating_action));
        Screens.waitFor(() -> screen.findViewById(R.id.recive_name) != null);
        View root = screen.getWindow().getDecorView();
        UserTesting.type(root, R.id.recive_name, "李强");
        UserTesting.type(root, R.id.reciver_telephone, "13600001234");
        UserTesting.type(root, R.id.zipCode, "200001");
        UserTesting.type(root, R.id.Address_detail, "南京东路100号");
        // Row indices picked in turn in the province, city and district dialogs. Each dialog opens
        // from its layout, and its choice feeds the next; choosing 1, 0 and 0 is expected to yield
        // cantonId 310101.
        int[] rows = {1, 0, 0};
        int[] fields = {R.id.type_layout_privince, R.id.type_layout_city, R.id.type_layout_canton};
        for (int i = 0; i < fields.length; i++) {
            UserTesting.tap(screen.findViewById(fields[i]));
            // The most recent dialog is the one just opened for this field.
            ListView list = (ListView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.province_list);
            // performItemClick with no view uses the same number as position and id.
            list.performItemClick(null, rows[i], rows[i]);
        }
        UserTesting.tap(screen.findViewById(R.id.userinfoaddress_submit_btn));
        Screens.waitFor(() -> count("delivers", "receiver", "李强") == 1);
        JsonObject added = backend.server.store.find("delivers", "receiver", "李强");
        assertEquals(310101, added.get("cantonId").getAsInt());

        UserTesting.waitForText(screen, "李强 13600001234");
        // Tapping the new row must set isDefault on the stored address.
        UserTesting.tapText(screen.recyclerView, "李强 13600001234");
        Screens.waitFor(() -> added.get("isDefault").getAsBoolean());

        // The edit menu item is expected to open the new default address, since the change is
        // checked on that record.
        shadowOf(screen).clickMenuItem(R.id.edit);
        Screens.waitFor(() -> screen.findViewById(R.id.Address_detail) != null);
        UserTesting.type(screen.getWindow().getDecorView(), R.id.Address_detail, "南京东路200号");
        UserTesting.tap(screen.findViewById(R.id.userinfoaddress_submit_btn));
        Screens.waitFor(() -> "南京东路200号".equals(added.get("address").getAsString()));

        UserTesting.waitForText(screen, "张伟 13800000001");
        // The form fragment must be gone before the seeded row's delete button is looked up in the
        // list.
        Screens.waitFor(() -> screen.getFragmentManager().findFragmentByTag("UserInfoAddAddressFragment") == null);
        UserTesting.tap(Screens.row(screen.recyclerView, "张伟 13800000001").findViewById(R.id.delete_btn));
        UserTesting.confirm();
        // 3001 is the addId of the seeded address being deleted.
        Screens.waitFor(() -> count("delivers", "addId", 3001) == 0);
    }

    @Test
    public void noticeFromHomeShowsItsText() {
        ShowAnnouncementRequest request = new ShowAnnouncementRequest();
        // maxsize 5 caps the notices the home request asks for.
        request.maxsize = 5;
        ArrayList<ArrayList<AnnouncementContext>> home = new ArrayList<>();
        // Each emitted list of notices is appended; the first one holds the notice passed to the
        // screen.
        BusinessApi.showAnnouncement(request).subscribe(home::add);
        Screens.waitFor(() -> !home.isEmpty());
        // The notice travels to the screen as the "annContext" extra.
        Intent intent = new Intent(app, UserNoticeInfoActivity.class).putExtra("annContext", home.get(0));
        UserNoticeInfoActivity screen = Robolectric.buildActivity(UserNoticeInfoActivity.class, intent).setup().get();
        // Waits for the notice title before checking that its full text is shown.
        Screens.waitFor(() -> UserTesting.shows(screen, "企业支付开通"));
        assertTrue(UserTesting.shows(screen, "自下月起，国内机票需提前3天预订，折扣不高于8折。"));
    }
}
