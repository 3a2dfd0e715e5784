package cn.taldeno.core.bean.common;

/**
 * What a background task hands to the main thread: a result code (0 ok, 1 no network, 2 API error,
 * 3 parse error) and the data loaded.
 */
public class CommonTaskInfo<V> {

    private int result;
    private V data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public V getData() {
        return data;
    }

    public void setData(V data) {
        this.data = data;
    }
}
