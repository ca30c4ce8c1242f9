package app.dispatch2;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import yads.tq1;
import yads.z82;

/**
 * tq1 callback that hands the received JSON object, together with the bound latch
 * and result list, to {@code z82.a}.
 */
public final class JsonCallbackLatch implements tq1 {
    public final z82 owner;
    public final CountDownLatch latch;
    public final ArrayList results;

    /**
     * Each instance keeps one latch and one list, so every response it receives goes to the same
     * pair.
     */
    public JsonCallbackLatch(z82 owner, CountDownLatch latch, ArrayList results) {
        this.owner = owner; this.latch = latch; this.results = results;
    }

    /**
     * This method never counts down the latch itself; the latch and list go to z82.a together with
     * the response.
     */
    @Override public final void a(JSONObject response) {
        CountDownLatch l = latch;
        ArrayList r = results;
        z82 o = owner;
        z82.a(o, l, r, response);
    }
}
