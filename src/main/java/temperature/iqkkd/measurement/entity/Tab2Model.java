/*
 * Builds the fixed data for the city temperature tab: three cards, each an image resource with
 * four city points. The position of a card in the list becomes the group index, and the position
 * of a point within its card becomes the child index that ImageLayout2 reports when a point is
 * tapped.
 */
package temperature.iqkkd.measurement.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import temperature.iqkkd.measurement.R;

/**
 * A card of the city temperature tab: an image and the city points on it.
 */
public class Tab2Model {
    private final int img;
    private final List<PointSimple> list;

    public Tab2Model(int img, List<PointSimple> list) {
        this.img = img;
        this.list = list;
    }

    public int getImg() {
        return img;
    }

    public List<PointSimple> getList() {
        return list;
    }

    /**
     * The cards, built fresh and in the same order on every call.
     */
    public static List<Tab2Model> getlistdata() {
        List<Tab2Model> data = new ArrayList<>();
        // Coordinates are fractions in 0..1 of the card's width and height. For example, 北京 at
        // (0.3, 0.55) on a 1000×600 card is centred at pixel (300, 330). Arrays.asList gives a
        // fixed-size list, so points cannot be added to a card later.
        data.add(new Tab2Model(R.mipmap.tab2_card1, Arrays.asList(
                new PointSimple("北京", 0.3f, 0.55f),
                new PointSimple("天津", 0.55f, 0.7f),
                new PointSimple("哈尔滨", 0.7f, 0.15f),
                new PointSimple("沈阳", 0.6f, 0.4f))));
        data.add(new Tab2Model(R.mipmap.tab2_card2, Arrays.asList(
                new PointSimple("上海", 0.75f, 0.5f),
                new PointSimple("南京", 0.5f, 0.35f),
                new PointSimple("杭州", 0.6f, 0.7f),
                new PointSimple("武汉", 0.2f, 0.45f))));
        data.add(new Tab2Model(R.mipmap.tab2_card3, Arrays.asList(
                new PointSimple("广州", 0.6f, 0.6f),
                new PointSimple("深圳", 0.75f, 0.75f),
                new PointSimple("成都", 0.25f, 0.2f),
                new PointSimple("昆明", 0.2f, 0.5f))));
        return data;
    }
}
