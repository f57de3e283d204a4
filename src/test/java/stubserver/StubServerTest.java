/*
 * Exercises the server directly over HTTP without Android. Before each test it is started with
 * argument 0, and it is stopped after. call opens a plain HttpURLConnection to baseUrl plus the
 * path and sends the token header once login has stored one. It sends an optional body, as JSON
 * when the body starts with a brace and form-encoded otherwise, and parses the reply as a JSON
 * object. The tests cover the token check, a paged and filtered list, and a new order appearing in
 * a later list read.
 */
package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in server's own rules: login and the token, paging and filtering, a write seen by a
 * later read.
 */
public class StubServerTest {
    private StubServer mServer;
    private String mToken;

    @Before
    public void setUp() {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void userEndpointsNeedTheLoginToken() throws Exception {
        // Failures come back as the JSON code field: getInputStream throws for HTTP error
        // statuses, so a 401 or 404 here must arrive in a successful HTTP reply.
        assertEquals(401, call("GET", "user/getUserInfo", null).get("code").getAsInt());
        // A wrong password answers code 1, and no token is stored.
        assertEquals(1, call("POST", "login", "username=13800000000&password=x&deviceType=1&type=0").get("code").getAsInt());
        login();
        JsonObject user = call("GET", "user/getUserInfo", null).getAsJsonObject("data");
        assertEquals("13800000000", user.get("phone").getAsString());
        // The user object is returned without its password field.
        assertEquals(false, user.has("password"));
        assertEquals(404, call("GET", "no/suchPath", null).get("code").getAsInt());
    }

    @Test
    public void listsAreFilteredAndPaged() throws Exception {
        // With seven goods and pageSize 3, pageOffset 3 covers items 7 to 9, so only the seventh
        // is returned, as asserted below.
        JsonObject page = call("GET", "jkp/getGoodsListByCategoryId?catType=1&pageOffset=3&pageSize=3&categoryId=0", null)
                .getAsJsonObject("data");
        // Seven Taobao goods in the seed: page 3 of 3 holds the last one, and the cursor moves on.
        assertEquals(1, page.getAsJsonArray("datas").size());
        // The cursor minId is 4 here, one past the pageOffset of 3.
        assertEquals("4", page.getAsJsonObject("ex").get("minId").getAsString());
        assertEquals(1, call("GET", "jkp/getChannels?catType=2", null).getAsJsonArray("data").size());
    }

    @Test
    public void aNewOrderShowsInTheWaitPayList() throws Exception {
        login();
        // The count is read first, so the assertion stays relative to whatever orders the seed
        // already holds.
        int before = call("GET", "order/getOrderListByStatus?orderStatus=1&pageOffset=1", null)
                .getAsJsonObject("data").get("total").getAsInt();
        JsonObject created = call("POST", "order/add",
                "{\"addressId\":\"40001\",\"products\":[{\"skuId\":\"1001\",\"amount\":1}]}");
        assertEquals(0, created.get("code").getAsInt());
        JsonObject list = call("GET", "order/getOrderListByStatus?orderStatus=1&pageOffset=1", null).getAsJsonObject("data");
        assertEquals(before + 1, list.get("total").getAsInt());
        // The new order must be first in the list, matched by its orderCode.
        assertEquals(created.getAsJsonObject("data").get("orderCode").getAsString(),
                list.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("orderMain").get("orderCode").getAsString());
    }

    private void login() throws Exception {
        // Stores the token that call adds to every later request of this test.
        mToken = call("POST", "login", "username=13800000000&password=123456&deviceType=1&type=0")
                .getAsJsonObject("data").get("token").getAsString();
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(mServer.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (mToken != null) {
            c.setRequestProperty("token", mToken);
        }
        if (body != null) {
            c.setDoOutput(true);
            // The Content-Type follows the body's first character: a brace means JSON, anything
            // else a form.
            c.setRequestProperty("Content-Type", body.startsWith("{")
                    ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
