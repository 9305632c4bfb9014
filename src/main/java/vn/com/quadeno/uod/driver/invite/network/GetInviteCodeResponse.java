/*
 * Wraps the invite code in a nested Data object beside the BaseResponse fields; on success
 * GetInviteCodeCallback reads data.invitation_code and passes it to its listener.
 */
package vn.com.quadeno.uod.driver.invite.network;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class GetInviteCodeResponse extends BaseResponse {

    public Data data;

    public GetInviteCodeResponse(Data data) {
        this.data = data;
    }

    public GetInviteCodeResponse() {
    }

    public static class Data {

        public String invitation_code;

        public Data(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public Data() {
        }
    }
}
