/*
 * Tests the invite-friends screen, reached by logging in to the web home and tapping its invite
 * link. The friend list is read through the HeaderViewListAdapter that the XListView exposes: the
 * wrapped adapter's count is the number of data rows, and the last position is the footer that
 * loads more. Popups are taken from the Robolectric application shadow, and WeChat shares from
 * WXAPIFactory.getLastRequest(). The QR image is decoded with ZXing and compared with the link the
 * server's settings produce.
 */
package com.cyretro.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.adapter.InviteFriendsCaseInfoAdapter;
import com.cyretro.activity.bean.InviteFriendsCaseInfoBean_v1.TData.InviteFriendsItem;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.xlist.XListView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Invite friends: opened from the web home's invite link; the server's settings, the list, QR code and shares. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    /**
     * The same link must appear in the QR code, in the WeChat page share and in the SMS body.
     */
    private static final String LINK = BaseConstant.SERVER_ROOT + "/register/new?inviter=U1001";
    private InviteFriendsActivity invite;

    @Before
    public void setUp() {
        AppDriver.backend();
        WebViewActivity home = WebHomeTest.loginToHome(new Intent());
        assertTrue(WebHomeTest.click(home, "cyretro://course/invite"));
        // WebHomeTest.next launches the activity the home started for the link.
        invite = (InviteFriendsActivity) WebHomeTest.next(home);
    }

    private HeaderViewListAdapter list() {
        // Positions in this adapter include the list's extra views, not just friend rows.
        return (HeaderViewListAdapter) ((XListView) invite.findViewById(R.id.lv_invitefriends_case)).getAdapter();
    }

    private static PopupWindow popup() {
        // Null until the app has shown a popup; afterwards it is the one shown most recently.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void listShowsInvitedFriendsFiveAtATimeAndHomeButtonOpensWebHome() {
        // The first page fills five rows.
        AppDriver.waitFor(() -> list().getWrappedAdapter().getCount() == 5);
        assertEquals("[小军, 139****0007, CY2024010007]",
                AppDriver.texts(list().getView(1, null, null)).subList(0, 3).toString());

        list().getView(list().getCount() - 1, null, null).performClick(); // the footer: load more
        // The second page adds two rows, making 7. A third tap on the footer brings only the
        // "没有更多数据了" toast, and the count stays at 7.
        AppDriver.waitFor(() -> list().getWrappedAdapter().getCount() == 7);
        list().getView(list().getCount() - 1, null, null).performClick();
        AppDriver.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, list().getWrappedAdapter().getCount());

        // The home icon starts WebViewActivity with H5UrlHome under "urlUserMsg", and finishes the
        // invite screen.
        invite.findViewById(R.id.iv_home).performClick();
        Intent web = shadowOf(invite).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BaseConstant.H5UrlHome, web.getStringExtra("urlUserMsg"));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void rowOfFriendWithoutDetailsShowsNoneOfTheRowBefore() {
        InviteFriendsItem full = new InviteFriendsItem();
        full.setUname("小明");
        full.setMobile("139****0001");
        full.setOdrNo("CY2024010001");
        full.setPayDate(1704081600000L);
        // The adapter is built directly: a fully filled friend, followed by one with every field
        // unset.
        InviteFriendsCaseInfoAdapter adapter = new InviteFriendsCaseInfoAdapter(invite, Arrays.asList(full, new InviteFriendsItem()));

        View row = adapter.getView(0, null, null);
        // Name, mobile, order number and pay date give four visible texts.
        assertEquals(4, AppDriver.texts(row).size());
        // The first row's view is passed back as convertView for the empty friend. No text of the
        // first friend may remain visible on it.
        assertEquals("[]", AppDriver.texts(adapter.getView(1, row, null)).toString());
    }

    @Test
    public void listAnswerThatIsNotJsonShowsNoList() {
        // Until the next backend(), every answer to the list URL is this text instead of JSON.
        AppDriver.answerText("/apis/invite/list", WebHomeTest.NOT_JSON);
        // A new screen is launched so that its list request is made after answerText is in place.
        InviteFriendsActivity again = AppDriver.launch(InviteFriendsActivity.class, new Intent());

        AppDriver.waitFor(() -> again.findViewById(R.id.tv_no_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.lv_invitefriends_case).getVisibility());
    }

    @Test
    public void invitesByQrCodeWeChatAndSmsWithServersSettings() throws Exception {
        // The QR button does nothing until the server's settings have come.
        AppDriver.waitFor(() -> {
            invite.findViewById(R.id.bt_invite_friends).performClick();
            return popup() != null;
        });
        ImageView qr = popup().getContentView().findViewById(R.id.iv_qr_image);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The ARGB pixels are fed through a luminance source and a binarizer so QRCodeReader can
        // read the text the code holds.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(LINK, new QRCodeReader().decode(binary).getText());
        // Tapping the popup's content closes it.
        popup().getContentView().performClick();
        assertFalse(popup().isShowing());

        invite.findViewById(R.id.bt_share).performClick();
        // The friend icon sends a session-scene request, with the link as a webpage object and the
        // server's title and description.
        popup().getContentView().findViewById(R.id.iv_share_friend).performClick();
        SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals(LINK, ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
        assertEquals("一起来学编程", chat.message.title);
        assertEquals("我在这里学习 Java，邀请你一起来！", chat.message.description);
        // The circle icon sends the same share to the timeline scene.
        popup().getContentView().findViewById(R.id.iv_share_cricle).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.getLastRequest()).scene);

        popup().getContentView().findViewById(R.id.iv_send_message).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS intent has no recipient; only the body, which ends with the link, is filled in.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("我在这里学习，邀请你一起来：" + LINK, sms.getStringExtra("sms_body"));
    }
}
