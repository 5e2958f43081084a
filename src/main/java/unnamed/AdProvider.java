package unnamed;

/** 按广告平台给出展示渠道：渠道的上限取自该平台的权重（展示次数配置） */
public interface AdProvider {

    /** 为资源位建立渠道 */
    Channel createRequest(String pos);

    /** 资源位的权重 */
    int getWeight(String pos);
}
