/*
 * Holds a server response with message, status, token, success and a TData payload for the invite
 * page. TData carries only strings: links, the share title and text, SMS text and image
 * references. Each string has a plain getter and setter. Every field is a reference type, so a
 * value missing from the response reads as null.
 */
package com.cyretro.activity.bean;

public class InvitePageInfoBean
{
    private String message;

    private Integer status;

    private String token;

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
    /**
     * Getters return exactly what was set, with no default or trimming, so a null passes straight
     * to the caller.
     */
    public static class TData
    {
        private String shareErUrl;

        private String myPage;

        private String inivtUrl;

        private String shareTit;

        private String shareText;

        private String bgImg;

        private String smsText;

        private String shareImg;

        private String homePage;

        public void setShareErUrl(String shareErUrl){
            this.shareErUrl = shareErUrl;
        }
        public String getShareErUrl(){
            return this.shareErUrl;
        }
        public void setMyPage(String myPage){
            this.myPage = myPage;
        }
        public String getMyPage(){
            return this.myPage;
        }
        public void setInivtUrl(String inivtUrl){
            this.inivtUrl = inivtUrl;
        }
        public String getInivtUrl(){
            return this.inivtUrl;
        }
        public void setShareTit(String shareTit){
            this.shareTit = shareTit;
        }
        public String getShareTit(){
            return this.shareTit;
        }
        public void setShareText(String shareText){
            this.shareText = shareText;
        }
        public String getShareText(){
            return this.shareText;
        }
        public void setBgImg(String bgImg){
            this.bgImg = bgImg;
        }
        public String getBgImg(){
            return this.bgImg;
        }
        public void setSmsText(String smsText){
            this.smsText = smsText;
        }
        public String getSmsText(){
            return this.smsText;
        }
        public void setShareImg(String shareImg){
            this.shareImg = shareImg;
        }
        public String getShareImg(){
            return this.shareImg;
        }
        public void setHomePage(String homePage){
            this.homePage = homePage;
        }
        public String getHomePage(){
            return this.homePage;
        }
    }
}
