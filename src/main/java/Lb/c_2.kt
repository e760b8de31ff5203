package Lb

/** The app's received and sent bytes, as the traffic stats reader gives them. */
typealias c_2 = traffic.TrafficSample
