package com.zalsavel.rsoftcrm.ResponseDAO.clicktocall;

public class ClickToCallResponseDAO {

}
