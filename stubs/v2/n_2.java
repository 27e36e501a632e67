// Short name for a Volley request, as the request-finished listeners receive it (see w2.j_2).
package v2;

public interface n_2 {
}
