/*
 * Groups a name with a list of ResultBean items, each holding two strings A and Q and a visibility
 * flag. All classes are Serializable, and the accessors pass straight through to public fields.
 */
package com.talmedor.bean;

import java.io.Serializable;
import java.util.List;

public class FAQModel implements Serializable{

    public String name;
    public List<ResultBean> result;

    public String getName() {
        return name;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        public String A;
        public String Q;
        public boolean isShow = true;// 默认全部展开

        public String getA() {
            return A;
        }

        public String getQ() {
            return Q;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setA(String a) {
            A = a;
        }

        public void setQ(String q) {
            Q = q;
        }

        /**
         * Because isShow starts true, a newly built item reports itself shown until this is called
         * with false.
         */
        public void setShow(boolean show) {
            isShow = show;
        }
    }
}
