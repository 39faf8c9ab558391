package com.zalsavel.rsoftcrm.ResponseDAO.notification;

public class NotificationResponseDAO {

}
