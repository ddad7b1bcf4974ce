/*
 * Groups a score and ranking summary into three periods, week, month and year. Each period has a
 * _num, a _sort and a _last_sort integer, and a list of ListBean records comes alongside them.
 * Every integer starts at 0 and the list at null until set. The class and its nested ListBean both
 * implement Serializable, which Java serialization requires of the list elements as well as of the
 * outer object.
 */
package com.lanvimex.gfishing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MyScoreAndRank implements Serializable {

    /**
     * Fixing this id keeps serialized instances compatible across builds that keep the same
     * fields.
     */
    private static final long serialVersionUID = 6232382982250415329L;

    private int week_num;
    private int week_sort;
    private int week_last_sort;
    private int month_sort;
    private int month_num;
    private int month_last_sort;
    private int year_sort;
    private int year_num;
    private int year_last_sort;
    private List<ListBean> list;

    public int getWeek_num() {
        return week_num;
    }

    public void setWeek_num(int week_num) {
        this.week_num = week_num;
    }

    public int getWeek_sort() {
        return week_sort;
    }

    public void setWeek_sort(int week_sort) {
        this.week_sort = week_sort;
    }

    public int getWeek_last_sort() {
        return week_last_sort;
    }

    public void setWeek_last_sort(int week_last_sort) {
        this.week_last_sort = week_last_sort;
    }

    public int getMonth_sort() {
        return month_sort;
    }

    public void setMonth_sort(int month_sort) {
        this.month_sort = month_sort;
    }

    public int getMonth_num() {
        return month_num;
    }

    public void setMonth_num(int month_num) {
        this.month_num = month_num;
    }

    public int getMonth_last_sort() {
        return month_last_sort;
    }

    public void setMonth_last_sort(int month_last_sort) {
        this.month_last_sort = month_last_sort;
    }

    public int getYear_sort() {
        return year_sort;
    }

    public void setYear_sort(int year_sort) {
        this.year_sort = year_sort;
    }

    public int getYear_num() {
        return year_num;
    }

    public void setYear_num(int year_num) {
        this.year_num = year_num;
    }

    public int getYear_last_sort() {
        return year_last_sort;
    }

    public void setYear_last_sort(int year_last_sort) {
        this.year_last_sort = year_last_sort;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Prints every field, and prints the list through each ListBean's own toString.
     */
    @Override
    public String toString() {
        return "MyScoreAndRank{" +
                "week_num=" + week_num +
                ", week_sort=" + week_sort +
                ", week_last_sort=" + week_last_sort +
                ", month_sort=" + month_sort +
                ", month_num=" + month_num +
                ", month_last_sort=" + month_last_sort +
                ", year_sort=" + year_sort +
                ", year_num=" + year_num +
                ", year_last_sort=" + year_last_sort +
                ", list=" + list +
                '}';
    }

    /**
     * One entry of the list: score_num and id are kept as strings, create_time as a boxed Long,
     * and info as text.
     */
    public static class ListBean implements Serializable {

        private String score_num;
        /**
         * Boxed rather than long, so a missing value stays null and can be told apart from 0.
         */
        private Long create_time;
        private String id;
        private String info;

        public String getScore_num() {
            return score_num;
        }

        public void setScore_num(String score_num) {
            this.score_num = score_num;
        }

        public Long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Long create_time) {
            this.create_time = create_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Wraps every value in quotes, create_time included, so a missing time shows as 'null'.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "score_num='" + score_num + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", id='" + id + '\'' +
                    ", info='" + info + '\'' +
                    '}';
        }
    }
}
