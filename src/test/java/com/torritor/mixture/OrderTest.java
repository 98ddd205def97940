/*
 * Drives the order screens reached from the user centre of a signed-in shop and checks what they
 * show. Most checks wait for a row holding an order number through waitForRow, which lays the
 * screen out and searches its view tree with row. followFrom and comeBack pause a list while a
 * detail screen runs and then resume it, and that resume is when the lists reload. Paging tests
 * reseed the server through restartServer with addOrders. Failed pages are made by stopping the
 * server and are read back from the logged RequestData rows. Sessions are expired before chosen
 * steps to check that the app logs in again and carries on.
 */
package com.torritor.mixture;

import android.app.Activity;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.OrderInfoActivity;
import com.torritor.mixture.activity.OrderListActivity;
import com.torritor.mixture.activity.OrderMsgActivity;
import com.torritor.mixture.activity.OutOfStockActivity;
import com.torritor.mixture.entity.RequestData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import shopserver.ShopServer;

/**
 * Order lists, order detail, out-of-stock lines and order messages, opened from the user centre
 * of a shop login (buyer 7: seed orders SO00001 completed with missing lines, SO00002 pending
 * review, SO00003 processing; messages for 2 and 3 unread).
 */
public class OrderTest extends AppTest {

    /**
     * Adds the given number of pending orders of the buyer to the seed (SO00011 on, each with an
     * unread message), so that the lists have more than one page.
     */
    static void addOrders(JsonObject seed, int count) {
        // Both arrays are changed in place in the given seed, and nothing is returned.
        JsonArray orders = seed.getAsJsonArray("orders");
        JsonArray messages = seed.getAsJsonArray("messages");
        // The order at index 1 is the template for every copy, and the paging tests expect the
        // copies under the pending-review tab.
        JsonObject pending = orders.get(1).getAsJsonObject();
        for (int i = 0; i < count; i++) {
            // deepCopy leaves the template untouched, so each copy differs from it only in id.
            JsonObject order = pending.deepCopy();
            // Ids run from 11 to 10 + count. With count 25 that is 11 to 35, which the paging test
            // waits for as SO00035.
            order.addProperty("id", String.valueOf(11 + i));
            orders.add(order);
            // The second seed message is copied as well and pointed at the new order, so each
            // added order adds one message. With 25 added, the three seed messages become 28.
            JsonObject message = messages.get(1).getAsJsonObject().deepCopy();
            message.addProperty("order_id", String.valueOf(11 + i));
            messages.add(message);
        }
    }

    /**
     * Scrolls the list to its end while the server is down, so that the request for page 2 fails,
     * then starts the server again from the seed changed by edit and moves the list up a little.
     */
    static void failPageTwo(Activity activity, RecyclerView list, Consumer<JsonObject> edit) throws Exception {
        // Stopped first, so the request that the scroll triggers can only fail.
        ShopServer.stop();
        scrollToEnd(activity, list);
        // Waits for the logged page-2 request whose response holds an exception text, which is how
        // a call that never reached the server is recorded.
        waitFor(() -> !LitePal.where("params like ? and response like ?", "%\"nextPage\":\"2\"%", "%Exception%")
                .find(RequestData.class).isEmpty());
        // The restart applies the caller's edit again, so the pages keep the same contents after
        // the failure.
        restartServer(edit);
        // Moving up takes the list off its end, so the caller's next scroll to the end counts as
        // reaching it again and asks for page 2 once more.
        list.scrollBy(0, -100);
    }

    /** The number of rows the list holds. */
    static int rows(RecyclerView list) {
        // Counts the rows the adapter holds, not only those laid out on screen.
        return list.getAdapter().getItemCount();
    }

    static Callable<Boolean> rowsAre(final RecyclerView list, final int count) {
        // A condition for waitFor that is checked again on each poll.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == count;
            }
        };
    }

    /** Follows the screen the controller's activity started, pausing it behind the new one. */
    static <T extends Activity> T followFrom(ActivityController<?> controller) {
        // The new screen is taken first. The pause and stop then move the old screen to the
        // background, as a device does once the new one shows.
        T next = follow(controller.get());
        controller.pause().stop();
        return next;
    }

    /** Brings the controller's activity back to the front, as when the screen above it closes. */
    static void comeBack(ActivityController<?> controller) {
        // A stopped activity goes through restart, start and resume when it returns, so any reload
        // in onResume runs as it would on a device.
        controller.restart().start().resume();
        // Idling the main looper runs whatever the resume posted before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the order list tab at the given index. */
    static View tab(OrderListActivity list, int index) {
        ViewPager pager = list.findViewById(R.id.viewpager);
        // Pages follow tab order, and the tests use 0 for all, 1 for pending review, 2 for
        // unfinished, 3 for finished and 4 for cancelled.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The row (view with rowId) under root that shows the text, or null. */
    static View row(View root, int rowId, String text) {
        // List contains compares whole strings, so a longer text that merely includes the order
        // number does not match.
        if (root.getId() == rowId && textsOf(root).contains(text)) {
            return root;
        }
        // A view that does not match is searched child by child, depth first, and the first match
        // wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), rowId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root matches, which dotOf turns into -1.
        return null;
    }

    /** Waits until the activity shows a row with rowId and the text, laying it out each time. */
    static View waitForRow(final Activity activity, final View root, final int rowId, final String text) throws Exception {
        // The one-slot array lets the anonymous Callable hand the found view back to the caller.
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows bound since the last poll only become child views once the list is laid
                // out, so the layout runs before each search.
                layout(activity);
                found[0] = row(root, rowId, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits until the order detail screen has loaded the order. */
    static void waitForOrder(final Activity info, final String orderNo) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The field shows the order number only after the detail request has answered.
                // contentEquals compares it with the CharSequence directly.
                return orderNo.contentEquals(((TextView) info.findViewById(R.id.order_code_tv)).getText());
            }
        });
        // One more layout so that later text checks see the whole loaded screen.
        layout(info);
    }

    @Test
    public void orderListShowsOrdersByStateTab() throws Exception {
        ActivityController<OrderListActivity> controller = openFromUserCentre(SignInTest.shopLogin("DEMO01"), R.id.order_examine_layout);
        final OrderListActivity list = controller.get();
        ViewPager pager = list.findViewById(R.id.viewpager);
        // This user-centre entry opens the list on the pending-review tab, index 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(list).contains("My orders"));

        // Pending review: only SO00002, with its product count, quantity and money.
        View pending = tab(list, 1);
        waitForRow(list, pending, R.id.order_layout, "SO00002");
        List<String> shown = textsOf(pending);
        // Passing shown.toString() as the message prints every text when the check fails. Here 1
        // and 3 are the product count and the quantity.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Pending review", "1", "3", "€ 90.00")));
        assertFalse(shown.contains("SO00001"));
        assertFalse(shown.contains("SO00003"));

        // All: the three orders; unfinished: the processing one; finished: the completed one.
        View all = tab(list, 0);
        waitForRow(list, all, R.id.order_layout, "SO00001");
        assertTrue(textsOf(all).containsAll(Arrays.asList("SO00001", "SO00002", "SO00003")));
        waitForRow(list, tab(list, 2), R.id.order_layout, "SO00003");
        assertFalse(textsOf(tab(list, 2)).contains("SO00002"));
        waitForRow(list, tab(list, 3), R.id.order_layout, "SO00001");
        assertFalse(textsOf(tab(list, 3)).contains("SO00003"));

        // Cancelled: nothing, so the empty view shows.
        final View cancelled = tab(list, 4);
        // The cancelled tab loads asynchronously too, so the test waits for its empty view before
        // checking anything.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cancelled.findViewById(R.id.ll_no_order).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(textsOf(cancelled).contains("You have not made any orders yet."));
        // With no orders the list itself is hidden, not just left empty.
        assertEquals(View.GONE, cancelled.findViewById(R.id.recycler_view).getVisibility());

        // A row opens the order's detail.
        click(row(pending, R.id.order_layout, "SO00002"));
        OrderInfoActivity info = follow(list);
        // The detail receives the order id, not the order number: SO00002 has id 2.
        assertEquals("2", info.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void orderDetailShowsCopiesAndDeletes() throws Exception {
        ActivityController<OrderListActivity> controller = openFromUserCentre(SignInTest.shopLogin("DEMO01"), R.id.user_order_layout);
        final OrderListActivity list = controller.get();
        // This entry opens the list on the all tab, index 0.
        click(waitForRow(list, tab(list, 0), R.id.order_layout, "SO00002"));
        // followFrom pauses and stops the list so that comeBack can later resume it and trigger
        // its reload.
        final OrderInfoActivity info = followFrom(controller);
        waitForOrder(info, "SO00002");
        List<String> shown = textsOf(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Pending review", "2024-04-02",
                "Demo Buyer\nVia Roma 1\nMilano\nMI\nItalia\n20100\n0212345678\n3339876543\nbuyer@example.com",
                "Own Courier : Rossi Trasporti", "Contrassegno (+5€)", "Please call before delivery",
                "Total:€ 90.00", "Total quantity:3", "Linen dress")));
        // Only the payment the order chose is shown.
        assertFalse(shown.contains("Bank transfer/Bonifico"));
        // This order has no missing lines, so the out-of-stock link is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.stock_tv).getVisibility());

        click(info.findViewById(R.id.copy_tv));
        assertEquals("Order number copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts only the order number on the clipboard.
        assertEquals("SO00002", clipboard.getText().toString());

        assertEquals(View.VISIBLE, info.findViewById(R.id.delete_tv).getVisibility());
        click(info.findViewById(R.id.delete_tv));
        // Delete asks for confirmation first, and confirming closes the detail once the server has
        // answered.
        confirmDialog("Are you sure you want to delete this order?");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.isFinishing();
            }
        });
        assertEquals("Order deleted", ShadowToast.getTextOfLatestToast());

        // Back on the list, which reloads on resume: the order is gone.
        comeBack(controller);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Laid out on every poll, because the rows come back through a new request after
                // the resume.
                layout(list);
                List<String> rows = textsOf(tab(list, 0));
                return rows.contains("SO00001") && !rows.contains("SO00002");
            }
        });
    }

    @Test
    public void completedOrderHidesDeleteAndOpensItsMissingLines() throws Exception {
        // This entry lands on the finished tab, index 3, where the completed order is.
        OrderListActivity list = AppTest.<OrderListActivity>openFromUserCentre(SignInTest.shopLogin("DEMO01"), R.id.order_send_layout).get();
        click(waitForRow(list, tab(list, 3), R.id.order_layout, "SO00001"));
        OrderInfoActivity info = follow(list);
        waitForOrder(info, "SO00001");
        // A completed order cannot be deleted, so the link is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.delete_tv).getVisibility());
        assertTrue(texts(info).containsAll(Arrays.asList("Cotton shirt", "Chino trousers")));
        // SO00001 has missing lines, so the link to them shows.
        assertEquals(View.VISIBLE, info.findViewById(R.id.stock_tv).getVisibility());

        click(info.findViewById(R.id.stock_tv));
        OutOfStockActivity stock = follow(info);
        // The flag is passed as the string "true", not as a boolean extra.
        assertEquals("true", stock.getIntent().getStringExtra("out_of_stock"));
        waitForOrder(stock, "SO00001");
        List<String> shown = texts(stock);
        // Only the missing line is listed, and the delivered shirt is left out.
        assertTrue(shown.toString(), shown.contains("Chino trousers"));
        assertFalse(shown.toString(), shown.contains("Cotton shirt"));
        assertTrue(shown.toString(), shown.contains("Total quantity:2"));
        assertTrue(shown.toString(), shown.contains("Total:€ 90.00"));
        // sent by own courier and paid by card: no choice the order didn't make shows
        assertEquals(View.GONE, stock.findViewById(R.id.ll_tm_country).getVisibility());
        assertFalse(shown.toString(), shown.contains("Bank transfer/Bonifico"));
    }

    @Test
    public void orderMessagesAreReadOneByOneAndAllAtOnce() throws Exception {
        ActivityController<OrderMsgActivity> controller = openFromUserCentre(SignInTest.shopLogin("DEMO01"), R.id.rl_order_messages);
        final OrderMsgActivity messages = controller.get();
        // Opening the message screen sets this static flag on HomeActivity.
        assertTrue(HomeActivity.orderMsgViewed);
        final View list = messages.findViewById(R.id.rv_order_msg_list);
        View unread = waitForRow(messages, list, R.id.ll_order_msg_item, "SO00002");
        // An unread row shows the dot, and the seed already has SO00001's message marked read.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.tv_order_msg_item_dot).getVisibility());
        View read = row(list, R.id.ll_order_msg_item, "SO00001");
        assertEquals(View.GONE, read.findViewById(R.id.tv_order_msg_item_dot).getVisibility());

        // Opening an unread message marks it read and shows the order.
        click(unread);
        OrderInfoActivity info = followFrom(controller);
        // The detail is told it was opened from a message.
        assertEquals("message", info.getIntent().getStringExtra("from"));
        waitForOrder(info, "SO00002");

        // Back on the list, which reloads because an unread row was opened.
        comeBack(controller);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dotOf(messages, list, "SO00002") == View.GONE;
            }
        });
        // Only the opened message changed, so SO00003 is still unread.
        assertEquals(View.VISIBLE, dotOf(messages, list, "SO00003"));

        // Mark all read.
        click(messages.findViewById(R.id.ib_clear_unread_order));
        confirmDialog("All marked as read?");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dotOf(messages, list, "SO00003") == View.GONE;
            }
        });
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        // Marking all read also sets this static flag on HomeActivity.
        assertTrue(HomeActivity.orderMessagesAllRead);
    }

    /** A phone's density (1080 x 1920 pixels), so that a page of rows is longer than the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void listsLoadTheNextPageAtTheEndAndRefreshWhenPulled() throws Exception {
        // 25 added orders make 26 pending orders and 28 messages, which is more than one page of
        // 20.
        restartServer(seed -> addOrders(seed, 25));
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        OrderListActivity list = AppTest.<OrderListActivity>openFromUserCentre(home, R.id.order_examine_layout).get();
        View pending = tab(list, 1);
        RecyclerView orders = pending.findViewById(R.id.recycler_view);
        // SO00035 shows on page 1, which holds 20 rows, while the seed's SO00002 comes only on
        // page 2.
        waitForRow(list, pending, R.id.order_layout, "SO00035");
        assertEquals(20, rows(orders));

        // The end of page 1 asks for page 2; when that fails (the server is down), the next
        // scroll to the end asks again. Page 2, the last, ends with the seed's pending order.
        failPageTwo(list, orders, seed -> addOrders(seed, 25));
        scrollToEnd(list, orders);
        // 26 rows are 20 from page 1 plus 6 from page 2, the last five copies and SO00002.
        waitFor(rowsAre(orders, 26));
        // Scrolling to the end again, past the last page, brings the No data toast instead of more
        // rows.
        scrollToEnd(list, orders);
        assertTrue(row(pending, R.id.order_layout, "SO00002") != null);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());

        // Pulling down at the top starts again from page 1.
        orders.scrollBy(0, -100000);
        pull(list, pending.findViewById(R.id.refresh_layout));
        // The refresh replaces all rows with page 1 again, so 20 rows are left.
        waitAnimating(rowsAre(orders, 20));

        // The message list pages the same way (28 messages).
        OrderMsgActivity messages = AppTest.<OrderMsgActivity>openFromUserCentre(home, R.id.rl_order_messages).get();
        RecyclerView msgList = messages.findViewById(R.id.rv_order_msg_list);
        waitFor(rowsAre(msgList, 20));
        scrollToEnd(messages, msgList);
        // 28 rows are 20 from page 1 plus 8 from page 2.
        waitFor(rowsAre(msgList, 28));
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        msgList.scrollBy(0, -100000);
        pull(messages, messages.findViewById(R.id.rfl_order_message));
        waitAnimating(rowsAre(msgList, 20));
    }

    /** A phone's density, as above, so that a page of rows is longer than the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void messagePageThatFailedIsAskedAgainAndOnePastTheEndEndsTheLoading() throws Exception {
        restartServer(seed -> addOrders(seed, 25));
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        OrderMsgActivity messages = AppTest.<OrderMsgActivity>openFromUserCentre(home, R.id.rl_order_messages).get();
        RecyclerView list = messages.findViewById(R.id.rv_order_msg_list);
        waitFor(rowsAre(list, 20));

        // Page 2 fails while the server is down; the next scroll to the end asks for page 2 again.
        ShopServer.stop();
        scrollToEnd(messages, list);
        // Exactly one failed call, because the stopped server turned the page-2 request into a
        // logged exception.
        waitFor(() -> failedCalls("/Order/messages/") == 1);
        restartServer(seed -> addOrders(seed, 25));
        // Moved off the end so that the next scroll to the end asks for page 2 again.
        list.scrollBy(0, -100);
        scrollToEnd(messages, list);
        waitFor(rowsAre(list, 28));

        // The messages shrink to one page before page 2 is asked for: no rows come, the loading ends.
        OrderMsgActivity again = AppTest.<OrderMsgActivity>openFromUserCentre(home, R.id.rl_order_messages).get();
        RecyclerView rows = again.findViewById(R.id.rv_order_msg_list);
        waitFor(rowsAre(rows, 20));
        // Restarted without the added orders, so the messages fit on one page before page 2 is
        // asked for.
        restartServer(null);
        // Cleared so that the wait below sees a toast from this scroll, not one from earlier.
        ShadowToast.reset();
        scrollToEnd(again, rows);
        waitFor(() -> "No data".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is closed even though no rows came back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The rows already shown stay as they were.
        assertEquals(20, rows(rows));
    }

    @Test
    public void expiredSessionLogsInAgainAndCarriesOn() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        ActivityController<OrderListActivity> controller = openFromUserCentre(home, R.id.user_order_layout);
        OrderListActivity list = controller.get();
        click(waitForRow(list, tab(list, 0), R.id.order_layout, "SO00003"));
        // Expired between the click and the detail's start, so the detail's first request meets an
        // expired session.
        ShopServer.expireSessions();
        OrderInfoActivity info = followFrom(controller);
        waitForOrder(info, "SO00003");
        assertTrue(texts(info).contains("Striped shirt"));

        // Expired again before returning, so the list's reload on resume also needs a new login.
        ShopServer.expireSessions();
        comeBack(controller);
        // The unfinished tab, index 2, holds the processing order.
        waitForRow(list, tab(list, 2), R.id.order_layout, "SO00003");

        // The message list, opening a message (mark read) and marking all read.
        ShopServer.expireSessions();
        ActivityController<OrderMsgActivity> msgController = openFromUserCentre(home, R.id.rl_order_messages);
        final OrderMsgActivity messages = msgController.get();
        final View rows = messages.findViewById(R.id.rv_order_msg_list);
        click(waitForRow(messages, rows, R.id.ll_order_msg_item, "SO00002"));
        // Expired after the click, so the detail's load, and the read mark it leads to, both meet
        // an expired session.
        ShopServer.expireSessions();
        waitForOrder(followFrom(msgController), "SO00002");
        comeBack(msgController);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dotOf(messages, rows, "SO00002") == View.GONE;
            }
        });
        // Expired again so that the mark-all-read request also has to log in first.
        ShopServer.expireSessions();
        click(messages.findViewById(R.id.ib_clear_unread_order));
        confirmDialog("All marked as read?");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dotOf(messages, rows, "SO00003") == View.GONE;
            }
        });
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyMessageListSaysNoData() throws Exception {
        // The seed gets an empty messages array, so the first page already holds nothing.
        restartServer(seed -> seed.add("messages", new JsonArray()));
        OrderMsgActivity messages = AppTest.<OrderMsgActivity>openFromUserCentre(SignInTest.shopLogin("DEMO01"), R.id.rl_order_messages).get();
        final RecyclerView list = messages.findViewById(R.id.rv_order_msg_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "No data".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The empty answer adds no rows, and only the toast tells the user.
        assertEquals(0, rows(list));
    }

    @Test
    public void orderPushOpensTheOrderAndMarksItsMessageRead() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // The payload is a JSON string whose relation_id 3 is the id of order SO00003, the order
        // the tap opens.
        Notification notification = SettingsTest.push(3, "{\"id\":\"501\",\"push_type\":\"1\","
                + "\"relation_id\":\"3\",\"is_daily\":\"0\",\"title\":\"Order SO00003\","
                + "\"content\":\"Your order is being processed\",\"push_time\":\"2024-04-05 09:30\"}");
        OrderInfoActivity info = launch(SettingsTest.tap(notification));
        waitForOrder(info, "SO00003");
        assertTrue(texts(info).contains("Processing"));

        // The order's message is read now.
        OrderMsgActivity messages = AppTest.<OrderMsgActivity>openFromUserCentre(home, R.id.rl_order_messages).get();
        View list = messages.findViewById(R.id.rv_order_msg_list);
        waitForRow(messages, list, R.id.ll_order_msg_item, "SO00003");
        // Opening the order from the push marked its message read, while SO00002's message stays
        // unread.
        assertEquals(View.GONE, dotOf(messages, list, "SO00003"));
        assertEquals(View.VISIBLE, dotOf(messages, list, "SO00002"));
    }

    /** The number of the app's calls to the route that failed to reach the server. */
    static int failedCalls(String route) {
        // The route may appear anywhere in the URL. Only calls logged with an exception text as
        // the response count, so answered and refused calls are left out.
        return LitePal.where("url like ? and response like ?", "%" + route + "%", "%Exception%").find(RequestData.class).size();
    }

    /** The visibility of the unread mark of the message row for the order number (-1: no row). */
    private static int dotOf(Activity messages, View list, String orderNo) {
        // Laid out first so that rows bound since the last check are found.
        layout(messages);
        View row = row(list, R.id.ll_order_msg_item, orderNo);
        // -1 is neither VISIBLE nor GONE, so a missing row never satisfies the waits that compare
        // against those values.
        return row == null ? -1 : row.findViewById(R.id.tv_order_msg_item_dot).getVisibility();
    }
}
