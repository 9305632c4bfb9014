/*
 * Gson shape of one directions route: legs carry distance, duration and steps, and each step holds
 * a polyline points string. Distance and duration keep both a text form and an int value.
 */
package vn.com.quadeno.uod.driver.maps.direction.network.response;

import java.util.List;

public class Router {

    public List<Legs> legs;

    public class Legs {

        public Distance distance;

        public class Distance {
            public String text;
            public int value;
        }

        public Duration duration;

        public class Duration {
            public String text;
            public int value;
        }

        public List<Steps> steps;

    }

    public class Steps {
        public Polyline polyline;
    }

    public class Polyline {
        public String points;
    }

}
