/*
 * Models a paged server response listing invited friends and their orders. The outer object
 * carries message, status, token, success and a TData page. TData holds the page's content list,
 * the paging counters number, size, numberOfElements, totalPages and totalElements, and the first
 * and last flags. Each InviteFriendsItem is one row. InviteFriendsCaseInfoAdapter reads its uname,
 * mobile, odrNo and payDate fields by position. Every field is a reference type, so absent values
 * stay null instead of defaulting to zero or false.
 */
package com.cyretro.activity.bean;

import java.util.List;

public class InviteFriendsCaseInfoBean_v1
{
    private String message;

    private Integer status;

    private String token;

    /**
     * Page payload; null when the response has none, so callers check it before reaching content.
     */
    private TData data;

    /**
     * Boxed Boolean, so unboxing it while null throws NullPointerException.
     */
    private Boolean success;

    public void setMessage(String message){
        this.message = message;
    }
    public String getMessage(){
        return this.message;
    }
    public void setStatus(Integer status){
        this.status = status;
    }
    public Integer getStatus(){
        return this.status;
    }
    public void setToken(String token){
        this.token = token;
    }
    public String getToken(){
        return this.token;
    }
    public void setData(TData data){
        this.data = data;
    }
    public TData getData(){
        return this.data;
    }
    public void setSuccess(Boolean success){
        this.success = success;
    }
    public Boolean getSuccess(){
        return this.success;
    }
    public static class TData
    {
        /**
         * Rows of the current page; InviteFriendsCaseInfoAdapter sizes its list from this and
         * binds rows by index.
         */
        private List<InviteFriendsItem> content;

        /**
         * sort is an untyped Object and is not read by the app.
         */
        private Object sort;

        /**
         * Row count of this page, as distinct from totalElements, which counts across all pages.
         */
        private Integer numberOfElements;

        /**
         * first and last are boxed flags marking whether this page is at either end of the result
         * set.
         */
        private Boolean last;

        private Integer totalElements;

        private Integer number;

        private Boolean first;

        private Integer totalPages;

        private Integer size;

        public void setContent(List<InviteFriendsItem> content){
            this.content = content;
        }
        public List<InviteFriendsItem> getContent(){
            return this.content;
        }
        public void setSort(Object sort){
            this.sort = sort;
        }
        public Object getSort(){
            return this.sort;
        }
        public void setNumberOfElements(Integer numberOfElements){
            this.numberOfElements = numberOfElements;
        }
        public Integer getNumberOfElements(){
            return this.numberOfElements;
        }
        public void setLast(Boolean last){
            this.last = last;
        }
        public Boolean getLast(){
            return this.last;
        }
        public void setTotalElements(Integer totalElements){
            this.totalElements = totalElements;
        }
        public Integer getTotalElements(){
            return this.totalElements;
        }
        public void setNumber(Integer number){
            this.number = number;
        }
        public Integer getNumber(){
            return this.number;
        }
        public void setFirst(Boolean first){
            this.first = first;
        }
        public Boolean getFirst(){
            return this.first;
        }
        public void setTotalPages(Integer totalPages){
            this.totalPages = totalPages;
        }
        public Integer getTotalPages(){
            return this.totalPages;
        }
        public void setSize(Integer size){
            this.size = size;
        }
        public Integer getSize(){
            return this.size;
        }

        public static class InviteFriendsItem
        {
            private String mobile;

            private String odrNo;

            /**
             * Payment time as a Long; the adapter formats it through DateUtils.getDateToString and
             * leaves the time cell blank when it is null.
             */
            private Long payDate;

            /**
             * email and inviteId are untyped Object values that the adapter never reads.
             */
            private Object email;

            /**
             * Total amount as a Double; the adapter does not show it.
             */
            private Double totAmount;

            private Object inviteId;

            private String uname;

            public void setMobile(String mobile){
                this.mobile = mobile;
            }
            public String getMobile(){
                return this.mobile;
            }
            public void setOdrNo(String odrNo){
                this.odrNo = odrNo;
            }
            public String getOdrNo(){
                return this.odrNo;
            }
            public void setPayDate(Long payDate){
                this.payDate = payDate;
            }
            public Long getPayDate(){
                return this.payDate;
            }
            public void setEmail(Object email){
                this.email = email;
            }
            public Object getEmail(){
                return this.email;
            }
            public void setTotAmount(Double totAmount){
                this.totAmount = totAmount;
            }
            public Double getTotAmount(){
                return this.totAmount;
            }
            public void setInviteId(Object inviteId){
                this.inviteId = inviteId;
            }
            public Object getInviteId(){
                return this.inviteId;
            }
            public void setUname(String uname){
                this.uname = uname;
            }
            public String getUname(){
                return this.uname;
            }
        }
    }
}
