/*
 * Carries the two red-envelope beans as public fields, each null until assigned.
 */
package unnamed;

/** The earn-progress red-envelope config DataCenter.fetchDramaConfig hands on. */
public class DramaConfig {
    public ProgressRedpackBean progressRedpackBean;
    public RadarRedpackBean radarRedpackBean;
}
