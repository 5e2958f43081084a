/*
 * Orders AdLoaderCacheEntry items by their loader's rank, highest first.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {

    public int compareByScore(AdLoaderCacheEntry o1, AdLoaderCacheEntry o2) {
        long start=System.currentTimeMillis();
        double thisScore = o1.loader.getRank();
        double other = o2.loader.getRank();
        // Arguments are swapped, giving descending order: ranks 5 and 3 yield Double.compare(3, 5)
        // = -1, so the rank-5 entry sorts first.
        int output=Double.compare(other, thisScore);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569017L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    @Override
    public int compare(Object o1, Object o2) {
        long start=System.currentTimeMillis();
        // Raw Comparator: non-AdLoaderCacheEntry arguments throw ClassCastException.
        int output=compareByScore((AdLoaderCacheEntry) o1, (AdLoaderCacheEntry) o2);
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569017L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }
    
}
