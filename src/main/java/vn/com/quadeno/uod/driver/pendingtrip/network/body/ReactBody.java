/*
 * Holds one integer reaction, sent as a request body.
 */
package vn.com.quadeno.uod.driver.pendingtrip.network.body;

public class ReactBody {
    public int reaction;

    public ReactBody(int reaction) {
        this.reaction = reaction;
    }

    public ReactBody() {

    }
}
