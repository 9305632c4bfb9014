/*
 * Response model for a user's rating. It nests a Data object holding review_stats, which carries
 * the average rating as a float, the number of ratings and the user id.
 */
package vn.com.quadeno.uod.driver.rating.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class GetRatingUserResponse extends BaseResponse {
    public Data data;

    public GetRatingUserResponse(Data data) {
        this.data = data;
    }
    public GetRatingUserResponse() {
    }

    public static class Data {
        public Review_Stats review_stats;
        public Data(Review_Stats review_stats) {
            this.review_stats = review_stats;
        }

        public Data() {
        }
    }
  /**
   * Declared inside the response class rather than inside Data, although only Data refers to it.
   */
  public static class Review_Stats {
        public float average_rating;
        public int total_rating;
        public long uid;

      public Review_Stats() {
      }

      public Review_Stats(float average_rating, int total_rating, long uid) {
            this.average_rating = average_rating;
            this.total_rating = total_rating;
            this.uid = uid;
        }
    }
}
