package mclib.Libs;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the entries of a map by their value in the map, from the largest to the smallest.
 */
public class ByValueComparator implements Comparator<Map.Entry<?, ? extends Number>> {

    private final Map<?, ? extends Number> map;

    public ByValueComparator(Map<?, ? extends Number> map) {
        this.map = map;
    }

    @Override
    public int compare(Map.Entry<?, ? extends Number> o1, Map.Entry<?, ? extends Number> o2) {
        // o2 comes before o1, which sorts in descending order. The value is read from the map by
        // key, so an entry whose key is missing from the map throws a NullPointerException.
        return Double.compare(map.get(o2.getKey()).doubleValue(), map.get(o1.getKey()).doubleValue());
    }
}
