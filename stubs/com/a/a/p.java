// Stand-in for Volley's Response listeners under their shrunk names.
package com.a.a;

public class p {
    /** Response.Listener: gets the parsed answer on the main thread. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Response.ErrorListener: gets the failure on the main thread. */
    public interface a_2 {
        void a(u error);
    }
}
